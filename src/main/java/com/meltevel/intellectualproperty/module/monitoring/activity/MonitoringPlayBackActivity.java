/*
 * Plays back recorded video for one monitoring channel, which the intent passes under the "data"
 * extra. initView builds a playback URL that starts at today's midnight and configures the SDK and
 * the player. It also sets playbackTime to thirty minutes before now, or to midnight early in the
 * day, and onPlayListReady seeks to that time the first time the record list arrives. Player
 * callbacks keep the date and time labels current, enable the play controls in onPrepared, or show
 * the error layout on failure, end of recordings or no recordings. Size changes reported by
 * VisibleFrameWatcher switch between portrait and fullscreen. Two CountDownTimers hide the
 * fullscreen controls after 5 s and the zoom label after 3 s. onStop pauses playback and records
 * whether onResume should resume it.
 */
package com.meltevel.intellectualproperty.module.monitoring.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnDateSetListener;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.common.util.LogUtils;
import com.meltevel.community.common.util.DateUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.intellectualproperty.utils.KeyboardUtils;
import com.meltevel.monitoring.ErrorMessages;
import com.meltevel.monitoring.ScreenOrientationListener;
import com.meltevel.monitoring.VisibleFrameWatcher;
import com.meltevel.monitoring.ZoomableTextureView;
import com.meltevel.monitoring.ezui.CameraInfo;
import com.meltevel.monitoring.ezui.EZUIPlayer;
import com.meltevel.monitoring.ezui.EzSdkConfig;
import com.meltevel.monitoring.ezui.EzUrlBuilder;
import com.videogo.openapi.bean.EZRecordFile;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 监控回放窗口
 */
public class MonitoringPlayBackActivity extends BaseAppActivity implements EZUIPlayer.OnPlayerEventListener,
        ZoomableTextureView.OnScaleChangeListener, VisibleFrameWatcher.SizeChangeListener {
    /**
     * Log tag used by onPlayListReady when it reports the record list.
     */
    private final static String TAG = MonitoringPlayBackActivity.class.getSimpleName();

    @BindView(R.id.headerLayout)
    View mHeaderLayout;
    @BindView(R.id.ezuiPlayer)
    EZUIPlayer mEZUIPlayer;             //播放器对象
    @BindView(R.id.videoPlay)
    ImageView mVideoPlayImg;            //视频播放按钮
    @BindView(R.id.scale)
    TextView mScaleText;                //比例
    @BindView(R.id.fullScreen)
    ImageView mFullScreenImg;           //全屏按钮
    @BindView(R.id.fullScreenHeaderLayout)
    RelativeLayout mFullScreenHeaderLayout; //全屏头布局
    @BindView(R.id.fullScreenFooterLayout)
    RelativeLayout mFullScreenFooterLayout; //全屏尾布局

    @BindView(R.id.play)
    ImageView mPlayImage;               //暂停或播放
    @BindView(R.id.playImgOfFullScreen)
    ImageView mPlayFullScreenImage;     //全屏播放
    @BindView(R.id.title)
    TextView mTitleText;                //标题
    @BindView(R.id.titleOfFullScreen)
    TextView mTitleOfFullScreenText;    //全屏标题
    @BindView(R.id.backOfFullScreen)
    LinearLayout mBackOfFullScreen;     //全屏后退按钮
    @BindView(R.id.playOfFullScreen)
    LinearLayout mPlayOfFullScreen;     //全屏暂停或播放
    @BindView(R.id.exitFsOfFullScreen)
    LinearLayout mExitFsOfFullScreen;   //退出全屏
    @BindView(R.id.back)
    ImageView mBackImg;                 //退出
    @BindView(R.id.date)
    TextView mDateText;                 //日期
    @BindView(R.id.time)
    TextView mTimeText;                 //时间

    @BindView(R.id.videoErrorLayout)
    View mVideoErrorLayout;             //视频错误布局
    @BindView(R.id.videoErrorMessage)
    TextView mVideoErrorMessageText;    //视频错误说明

    /**
     * Read from the intent in initView and dereferenced without a null check, so the "data" extra
     * must be present before any URL or SDK setup runs.
     */
    private MonitoringVideo videoInfo;
    /**
     * Only matters in fullscreen, because updateControlsVisibility changes nothing while
     * isFullScreen is false.
     */
    private boolean controlsVisible;                     //头布局和尾布局可见
    /**
     * Set only in onSizeChanged, from whether the visible frame is wider than it is tall, not from
     * the requested orientation.
     */
    private boolean isFullScreen;
    /**
     * Becomes true in onPrepared and false again in showError; while it is false, the three play
     * buttons return early in onViewClicked.
     */
    private boolean isPlayReady = false;
    private boolean resumePlayPending = false;           //onResume 方法需要重新播放
    /**
     * Ensures that only the first onPlayListReady seeks to playbackTime; later lists only update
     * the play time.
     */
    private boolean firstPlay = true;
    private String playbackUrl;                          //回放地址
    /**
     * Starts from the value computed in initView, then is overwritten by each onPlayTime callback
     * and by the date picker.
     */
    private Calendar playbackTime;                       //回放时间
    private List<EZRecordFile> recordFiles;              //录像列表
    private CountDownTimer hideControlsTimer;            //隐藏全屏布局
    private CountDownTimer scaleHideTimer;               //隐藏比例尺
    private ScreenOrientationListener orientationHelper; //屏幕方向监听

    /**
     * Combines the channel's validate code, serial and channel id with the requested start time;
     * the last argument is always null here.
     */
    private String getPlaybackUrl(Date date) {
        return EzUrlBuilder.buildPlaybackUrl(videoInfo.getValidateCode(), videoInfo.getSn(), videoInfo.getCid(), date, null);
    }

    /**
     * Black, full-size container with a centered indeterminate progress bar; initView hands it to
     * the player as its loading view.
     */
    private View createLoadingView() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar pb = new ProgressBar(this);
        pb.setIndeterminateDrawable(getResources().getDrawable(R.drawable.video_progress));
        relativeLayout.addView(pb, lp);
        return relativeLayout;
    }

    /**
     * Counts down 5000 ms; the 1000 ms ticks do nothing. Callers cancel before start, so each
     * start restarts a full 5 s before the fullscreen controls hide.
     */
    private void initHideControlsTimer() {
        hideControlsTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                controlsVisible = false;
                updateControlsVisibility();
            }
        };
    }

    /**
     * 3000 ms countdown after the last zoom change, then the scale label is hidden; ticks are
     * unused.
     */
    private void initScaleHideTimer() {
        scaleHideTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                mScaleText.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Touches only the fullscreen header and footer, and only in fullscreen; onSizeChanged hides
     * them directly when returning to portrait.
     */
    private void updateControlsVisibility() {
        if (controlsVisible) {
            if (isFullScreen) {
                mFullScreenHeaderLayout.setVisibility(View.VISIBLE);
                mFullScreenFooterLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (isFullScreen) {
                mFullScreenHeaderLayout.setVisibility(View.GONE);
                mFullScreenFooterLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updatePlayButtons() {
        // The pause icons are shown only for STATUS_PLAY. Every other status shows the play icons.
        if (mEZUIPlayer.getStatus() == EZUIPlayer.STATUS_PLAY) {
            mPlayFullScreenImage.setImageResource(R.mipmap.ic_video_pause);
            mPlayImage.setImageResource(R.mipmap.ic_video_pause_black);
        } else {
            mPlayFullScreenImage.setImageResource(R.mipmap.ic_video_play);
            mPlayImage.setImageResource(R.mipmap.ic_video_play_black);
        }
    }

    /**
     * A null calendar leaves both labels unchanged; otherwise the date is shown as yyyy-MM-dd and
     * the time to the minute in 24-hour form.
     */
    private void updateDateTimeText(Calendar calendar) {
        if (calendar != null) {
            mDateText.setText(DateUtils.format(calendar.getTime(), "yyyy-MM-dd"));
            mTimeText.setText(DateUtils.format(calendar.getTime(), "HH:mm"));
        }
    }

    /**
     * The SDK is initialised with the app key before the access token is set, and the callback is
     * registered before the URL is given to the player.
     */
    private void initPlayer() {
        EzSdkConfig.setDebug(true);
        EzSdkConfig.init(getApplication(), videoInfo.getAppKey());
        EzSdkConfig.setAccessToken(videoInfo.getAccessToken());
        mEZUIPlayer.setCallBack(this);
        mEZUIPlayer.setUrl(playbackUrl);
    }

    /**
     * Portrait passes the display width with a height of 0; landscape passes the full display
     * width and height.
     */
    private void updateVideoSize() {
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (!orientationHelper.isLandscape())
            mEZUIPlayer.setSurfaceSize(dm.widthPixels, 0);
        else
            mEZUIPlayer.setSurfaceSize(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Clearing isPlayReady makes later play taps no-ops, and both play buttons are disabled until
     * hideError runs.
     */
    private void showError(String error) {
        isPlayReady = false;
        mVideoErrorLayout.setVisibility(View.VISIBLE);
        mVideoErrorMessageText.setText(error);
        mVideoPlayImg.setVisibility(View.GONE);
        mPlayOfFullScreen.setEnabled(false);
        mPlayImage.setEnabled(false);
    }

    /**
     * Re-enables the buttons but leaves isPlayReady unchanged, because only onPrepared sets it
     * back to true.
     */
    private void hideError() {
        mVideoErrorLayout.setVisibility(View.GONE);
        mVideoErrorMessageText.setText("");
        mPlayOfFullScreen.setEnabled(true);
        mPlayImage.setEnabled(true);
    }

    /**
     * Example: a change to 1920x1080 gives isFullScreen true, while 1080x1920 gives false.
     * Entering fullscreen shows the controls for 5 s, and either direction hides a visible zoom
     * label.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (mEZUIPlayer != null) {
            updateVideoSize();
            isFullScreen = w > h;
            mScaleText.setVisibility(View.GONE);
            if (isFullScreen) {
                mHeaderLayout.setVisibility(View.GONE);
                // Cancel before start so a previous countdown cannot hide the controls early.
                hideControlsTimer.cancel();
                controlsVisible = true;
                updateControlsVisibility();
                hideControlsTimer.start();
            } else {
                mHeaderLayout.setVisibility(View.VISIBLE);
                // Hidden here directly because updateControlsVisibility ignores the portrait case.
                mFullScreenHeaderLayout.setVisibility(View.GONE);
                mFullScreenFooterLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.monitoring_activity_play_back);
    }

    @Override
    public void initView() {
        videoInfo = (MonitoringVideo) getIntent().getSerializableExtra("data");
        // Truncated to 00:00:00.000 today. The URL starts at midnight, and the same calendar
        // supplies the initial date and time labels.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        playbackUrl = getPlaybackUrl(calendar.getTime());
        mTitleText.setText(videoInfo.getChannelName());
        mTitleOfFullScreenText.setText(videoInfo.getChannelName());

        this.orientationHelper = new ScreenOrientationListener(this);
        // The watcher is not stored; it reports size changes to onSizeChanged through the second
        // argument.
        new VisibleFrameWatcher(this, this);
        StatusBarUtils.applyStatusBarDefault(this);
        StatusBarUtils.setStatusBarPadding(this, mHeaderLayout);
        StatusBarUtils.setStatusBarMargin(this, mFullScreenHeaderLayout);
        mEZUIPlayer.setLoadingView(createLoadingView());
        mEZUIPlayer.setOnScaleChangeListener(this);

        // Tapping the video toggles the fullscreen controls. Showing them restarts the 5 s hide
        // timer, and hiding them cancels it.
        mEZUIPlayer.setOnVideoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controlsVisible) {
                    hideControlsTimer.cancel();
                    controlsVisible = true;
                    updateControlsVisibility();
                    hideControlsTimer.start();
                } else {
                    controlsVisible = false;
                    updateControlsVisibility();
                    hideControlsTimer.cancel();
                }
            }
        });

        // The timers are created here, after the click listener that uses them.
        initHideControlsTimer();
        initScaleHideTimer();
        updateDateTimeText(calendar);
        // Starts with the error layout hidden and both play buttons enabled.
        hideError();

        ViewUtils.applyClickEffect(mVideoPlayImg, mFullScreenImg, mPlayImage, mBackImg, mBackOfFullScreen, mExitFsOfFullScreen,
                mPlayOfFullScreen);

        // 默认从半小时前开始回放，凌晨半小时内则从零点开始
        playbackTime = Calendar.getInstance();
        // Example: 00:20 gives 00:00, 00:30 gives 00:00 because the bound is inclusive, 00:45
        // gives 00:15, and 14:10 gives 13:40. Seconds are kept in every case.
        if (playbackTime.get(Calendar.HOUR_OF_DAY) == 0 && playbackTime.get(Calendar.MINUTE) <= 30) {
            playbackTime.set(Calendar.HOUR_OF_DAY, 0);
            playbackTime.set(Calendar.MINUTE, 0);
        } else
            playbackTime.add(Calendar.MINUTE, -30);
        // This time is not sent to the player here; onPlayListReady uses it once the record list
        // is known.
        initPlayer();
        updateVideoSize();
    }

    /**
     * 后退按钮，点击键盘后退键时调用，非全屏后退时，需要关闭当前页面
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed() {
        // In fullscreen, back only forces portrait; the activity closes only from portrait.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else
            super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the video surface for the new orientation.
        updateVideoSize();
    }

    @Override
    protected void onDestroy() {
        // The player is released and both timers are cancelled so that neither onFinish touches
        // views after destroy.
        super.onDestroy();
        if (mEZUIPlayer != null) {
            mEZUIPlayer.releasePlayer();
        }
        if (hideControlsTimer != null)
            hideControlsTimer.cancel();
        if (scaleHideTimer != null)
            scaleHideTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Orientation tracking runs only between onResume and onPause.
        orientationHelper.disable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationHelper.enable();
        // The flag is cleared before resuming, so each stop causes at most one automatic resume.
        if (resumePlayPending) {
            resumePlayPending = false;
            mEZUIPlayer.resumePlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Remembers whether playback should restart on return. If the status is already STATUS_PAUSE when the
        // activity stops, onResume leaves the player paused.
        if (mEZUIPlayer.getStatus() != EZUIPlayer.STATUS_PAUSE) {
            resumePlayPending = true;
        }
        // Pauses in every case, including when the player is already paused.
        mEZUIPlayer.pausePlay();
    }

    @OnClick({R.id.videoPlay, R.id.fullScreen, R.id.play, R.id.playOfFullScreen, R.id.back, R.id.backOfFullScreen, R.id.exitFsOfFullScreen, R.id.selectTime})
    @SuppressLint("SourceLockedOrientationActivity")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.videoPlay:
            case R.id.play:
            case R.id.playOfFullScreen:
                // Taps before onPrepared, or after an error, do nothing, and the hide timer is
                // left running.
                if(!isPlayReady)
                    return;
                // Restarted after the toggle, so every play or pause tap gives the controls
                // another 5 s.
                hideControlsTimer.cancel();
                // Only STATUS_PLAY and STATUS_PAUSE toggle playback. Any other status leaves the player as it
                // is but still refreshes the icons.
                if(mEZUIPlayer.getStatus() == EZUIPlayer.STATUS_PLAY){
                    mEZUIPlayer.pausePlay();
                    mVideoPlayImg.setVisibility(View.VISIBLE);
                }else if(mEZUIPlayer.getStatus() == EZUIPlayer.STATUS_PAUSE){
                    mEZUIPlayer.resumePlay();
                    mVideoPlayImg.setVisibility(View.GONE);
                    mScaleText.setVisibility(View.GONE);
                }
                updatePlayButtons();
                hideControlsTimer.start();
                break;
            case R.id.fullScreen:
            case R.id.exitFsOfFullScreen:
                // Requests the opposite orientation; isFullScreen changes only when the resulting
                // size change reaches onSizeChanged.
                if (!isFullScreen)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.back:
            case R.id.backOfFullScreen:
                onBackPressed();
                break;
            case R.id.selectTime:
                // The picker opens at the current playback time, or at now if there is none. The
                // earliest allowed date is three months before that time and the latest is now.
                Date currentTime = new Date();
                Date time = playbackTime != null ? playbackTime.getTime() : currentTime;//当前的播放时间
                final Calendar fromTime = Calendar.getInstance();
                fromTime.setTime(time);
                fromTime.add(Calendar.MONTH, -3);
                KeyboardUtils.hideKeyboard(getWindow().getDecorView());
                DialogUtil.showDateRangePicker(this, getSupportFragmentManager(), time, fromTime.getTime(), new Date(), new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        playbackTime = calendar;
                        updateDateTimeText(playbackTime);
                        // lastTime is the end of the last record in the current list, or stays 0
                        // when the list is null or empty.
                        long lastTime = 0L;
                        recordFiles = mEZUIPlayer.getPlayList();
                        if (recordFiles != null && recordFiles.size() > 0) {
                            EZRecordFile recordFile = recordFiles.get(recordFiles.size() - 1);
                            Date endTime = new Date(recordFile.getEndTime());
                            lastTime = endTime.getTime();
                        }
                        // If the chosen time falls within the loaded records, playback stops and
                        // seeks inside the current list. Otherwise a new URL for the chosen date
                        // is given to the player.
                        if (lastTime != 0 && EZUIPlayer.isWithinRecords(lastTime,
                                playbackTime.getTimeInMillis())) {
                            mEZUIPlayer.stopPlay();
                            mEZUIPlayer.seekPlayback(calendar);
                        } else {
                            playbackUrl = getPlaybackUrl(date);
                            mEZUIPlayer.setUrl(playbackUrl);
                        }
                    }
                });
                break;
        }

    }

    @Override
    public void onPlayFail(CameraInfo cameraInfo) {
        // Turns the error code reported by the player into the text shown in the error layout.
        showError(ErrorMessages.getErrorMessage(cameraInfo.getErrorCode()));
    }

    @Override
    public void onPlayTime(Calendar calendar) {
        // Keeps playbackTime in step with playback, so the date picker opens at the moment
        // currently playing.
        playbackTime = calendar;
        updateDateTimeText(playbackTime);
        mEZUIPlayer.refreshPlayTime();
    }

    @Override
    public void onPlayListReady() {
        // Logs only the record count and the time range of the last record.
        recordFiles = mEZUIPlayer.getPlayList();
        if (recordFiles != null) {
            StringBuffer s = new StringBuffer();
            s.append("History Size: " + recordFiles.size());
            if (recordFiles.size() > 0) {
                EZRecordFile recordFile = recordFiles.get(recordFiles.size() - 1);
                String startTime = DateUtils.formatDateTime(new Date(recordFile.getStartTime()));
                String endTime = DateUtils.formatDateTime(new Date(recordFile.getEndTime()));
                s.append(", Last: ");
                s.append(startTime);
                s.append(" 至 ");
                s.append(endTime);
            }
            LogUtils.log(TAG, s.toString());
        }
        // The play time is updated on every list, but the seek happens only on the first list
        // after launch.
        mEZUIPlayer.setPlayTime(playbackTime);
        if (firstPlay) {
            mEZUIPlayer.seekPlayback(playbackTime);
            firstPlay = false;
        }
    }

    @Override
    public void onPrepared() {
        // Enables play taps, clears any earlier error and shows pause or play icons for the
        // current status.
        isPlayReady = true;
        hideError();
        updatePlayButtons();
    }

    @Override
    public void onPlayFinish() {
        // Shown when playback reaches the end of the day's recordings; it also blocks play taps.
        showError("当天录像已播完");
    }

    @Override
    public void onNoRecordFound() {
        // Shown when the record query returns no recordings for the time asked.
        showError("没有查询到录像");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onScaleChange(float scale) {
        // Each zoom change restarts the 3 s countdown. Example: a scale of 1.5 shows "- 1.5x -".
        scaleHideTimer.cancel();
        mScaleText.setVisibility(View.VISIBLE);
        mScaleText.setText("- " + scale + "x -");
        scaleHideTimer.start();
    }

    @Override
    public void onVideoSizeChange(int x, int y) {

    }

}
