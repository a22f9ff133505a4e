/*
 * Plays a live camera stream for the MonitoringVideo passed in the intent under "data", with a
 * portrait layout, a full-screen landscape layout, overlay controls and two device tabs below the
 * player. initView builds the live URL, configures the SDK and the player with this activity as
 * its event callback, then sizes the surface and sets up the tabs. Player callbacks set and clear
 * isVideoReady and the error overlay, and play clicks toggle pause and resume only while it is
 * set. Full-screen buttons only request an orientation; onSizeChanged derives isFullScreen from
 * width versus height and swaps the layouts, while two CountDownTimers auto-hide the overlay
 * controls and the zoom label. onStop pauses playback and records whether onResume should resume
 * it.
 */
package com.meltevel.intellectualproperty.module.monitoring.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;
import com.meltevel.intellectualproperty.module.monitoring.fragment.MonitoringDeviceFragment;
import com.meltevel.intellectualproperty.module.monitoring.type.MonitoringDeviceType;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.monitoring.ErrorMessages;
import com.meltevel.monitoring.ScreenOrientationListener;
import com.meltevel.monitoring.ZoomableTextureView;
import com.meltevel.monitoring.VisibleFrameWatcher;
import com.meltevel.monitoring.ezui.EZUIPlayer;
import com.meltevel.monitoring.ezui.CameraInfo;
import com.meltevel.monitoring.ezui.EzSdkConfig;
import com.meltevel.monitoring.ezui.EzUrlBuilder;

import java.util.Calendar;

/**
 * Description：直播播放
 */
public class MonitoringLivePlayActivity
  extends BaseAppActivity
  implements EZUIPlayer.OnPlayerEventListener, ZoomableTextureView.OnScaleChangeListener, VisibleFrameWatcher.SizeChangeListener
{
  /**
   * Live stream URL built in initView; an empty result finishes the activity before any player
   * setup.
   */
  private String videoUrl;
  @BindView(R.id.play)
  ImageView mPlayImage;
  @BindView(R.id.ezuiPlayer)
  EZUIPlayer mEZUIPlayer;
  @BindView(R.id.videoPlay)
  ImageView mVideoPlayImg;
  @BindView(R.id.headerLayout)
  View mHeaderLayout;
  @BindView(R.id.title)
  TextView mTitleText;
  @BindView(R.id.tabLayout)
  SmartTabLayout mTabLayout;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  @BindView(R.id.scale)
  TextView mScaleText;
  @BindView(R.id.fullScreen)
  ImageView mFullScreenImg;
  @BindView(R.id.back)
  ImageView mBackImg;
  @BindView(R.id.backOfFullScreen)
  LinearLayout mBackOfFullScreen;
  @BindView(R.id.exitFsOfFullScreen)
  LinearLayout mExitFsOfFullScreen;
  @BindView(R.id.fullScreenHeaderLayout)
  RelativeLayout mFullScreenHeaderLayout;
  @BindView(R.id.fullScreenFooterLayout)
  RelativeLayout mFullScreenFooterLayout;
  @BindView(R.id.videoErrorLayout)
  View mVideoErrorLayout;
  @BindView(R.id.videoErrorMessage)
  TextView mVideoErrorMessageText;
  @BindView(R.id.titleOfFullScreen)
  TextView mTitleOfFullScreenText;
  @BindView(R.id.playOfFullScreen)
  LinearLayout mPlayOfFullScreen;
  @BindView(R.id.playImgOfFullScreen)
  ImageView mPlayFullScreenImage;
  @BindView(R.id.playBack)
  View mPlayBackLayout;
  
  /**
   * Adapter for the two device tabs; onPageSelected reads its count to re-bold the tab titles.
   */
  private FragmentPagerItemAdapter pagerAdapter;
  /**
   * Camera record from the launching intent; it supplies the URL parts, SDK keys, titles, tab
   * arguments and the replay flag, and is forwarded to the playback screen.
   */
  private MonitoringVideo monitoringVideo;
  /**
   * Enabled in onResume and disabled in onPause; updatePlayerSize asks it for landscape instead of
   * reading the configuration.
   */
  private ScreenOrientationListener orientationSensor;
  /**
   * Whether the full-screen header and footer should show; only updateControlsVisibility reads it,
   * so in portrait it has no visible effect.
   */
  private boolean controlsVisible;
  /**
   * Set only in onSizeChanged from w > h, not from the requested orientation, so it changes after
   * the rotation has been applied.
   */
  private boolean isFullScreen;
  /**
   * Hides the full-screen controls five seconds after its last start; callers cancel it before
   * starting so the countdown begins afresh.
   */
  private CountDownTimer hideControlsTimer;
  /**
   * Hides the zoom label three seconds after the last scale change.
   */
  private CountDownTimer scaleHideTimer;
  /**
   * Play clicks are ignored until onPrepared sets this. showError clears it again.
   */
  private boolean isVideoReady = false;
  /**
   * Set by onStop when the player was not stopped, and consumed by the next onResume to resume
   * playback once.
   */
  private boolean resumePending = false;
  
  /**
   * Builds the loading view handed to the player in initView; the player decides when it is shown.
   */
  private View createLoadingView()
  {
    // Black full-size root with the progress bar centred in it.
    RelativeLayout root = new RelativeLayout(this);
    root.setBackgroundColor(Color.parseColor("#000000"));
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    root.setLayoutParams(lp);
    
    RelativeLayout.LayoutParams pbLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    pbLp.addRule(RelativeLayout.CENTER_IN_PARENT);
    
    ProgressBar progressBar = new ProgressBar(this);
    Resources res = getResources();
    Drawable drawable = res.getDrawable(R.drawable.video_progress);
    progressBar.setIndeterminateDrawable(drawable);
    
    root.addView(progressBar, pbLp);
    return root;
  }
  
  private void createHideControlsTimer()
  {
    // 5000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
    this.hideControlsTimer = new CountDownTimer(5000L, 1000L)
    {
      public void onTick(long millisUntilFinished) {}
      
      public void onFinish()
      {
        MonitoringLivePlayActivity.this.controlsVisible = false;
        MonitoringLivePlayActivity.this.updateControlsVisibility();
      }
    };
  }
  
  private void createScaleHideTimer()
  {
    // 3000 ms; onScaleChange restarts it on each zoom step, so the label stays until three seconds
    // after the last step.
    this.scaleHideTimer = new CountDownTimer(3000L, 1000L)
    {
      public void onTick(long millisUntilFinished) {}
      
      public void onFinish()
      {
        MonitoringLivePlayActivity.this.mScaleText.setVisibility(View.GONE);
      }
    };
  }

  @Override
  public void onPlayListReady() {

  }

  @Override
  public void onNoRecordFound() {

  }

  @Override
  public void onPlayFinish() {
    // A finished stream is resumed straight away rather than left stopped.
    this.mEZUIPlayer.resumePlay();
  }

  @Override
  public void onPlayTime(Calendar calendar) {

  }

  @Override
  public void onPlayFail(CameraInfo cameraInfo) {
    // The message is looked up by the error code reported in cameraInfo.
    String errorMessage = ErrorMessages.getErrorMessage(cameraInfo.getErrorCode());
    showError(errorMessage);
  }

  @Override
  public void onPrepared() {
    // Readiness unlocks the play buttons; hideError re-enables them and updatePlayIcons reflects
    // the current player status.
    this.isVideoReady = true;
    hideError();
    updatePlayIcons();
  }

  @Override
  public void onVideoSizeChange(int currentOldStatus, int currentStatus) {

  }

  /**
   * Both tabs host MonitoringDeviceFragment and differ only by the MonitoringDeviceType ordinal,
   * BRAKE first and DOOR second, each with the same monitoringVideo.
   */
  private void setupTabs()
  {
    FragmentManager fm = getSupportFragmentManager();
    FragmentPagerItems.Creator fragmentPagerItems = FragmentPagerItems.with(this);
    fragmentPagerItems.add("停车场", MonitoringDeviceFragment.class, MonitoringDeviceFragment.newArguments(MonitoringDeviceType.BRAKE.ordinal(), this.monitoringVideo));
    fragmentPagerItems.add("智能门禁", MonitoringDeviceFragment.class, MonitoringDeviceFragment.newArguments(MonitoringDeviceType.DOOR.ordinal(), this.monitoringVideo));
    FragmentPagerItems fragmentPagerItemses = fragmentPagerItems.create();
    this.pagerAdapter = new FragmentPagerItemAdapter(fm, fragmentPagerItemses);
    
    this.mViewPager.setAdapter(this.pagerAdapter);
    this.mTabLayout.setViewPager(this.mViewPager);
    ((TextView) this.mTabLayout.getTabAt(0)).getPaint().setFakeBoldText(true);
    
    // The listener bolds only the selected tab's title; the first tab was bolded above because the
    // pager already sits on page 0 when this listener is added.
    this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      public void onPageScrollStateChanged(int state) {}
      
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
      
      public void onPageSelected(int position)
      {
        for (int i = 0; i < MonitoringLivePlayActivity.this.pagerAdapter.getCount(); i++)
        {
          TextView item = (TextView) MonitoringLivePlayActivity.this.mTabLayout.getTabAt(i);
          item.getPaint().setFakeBoldText(i == position);
        }
      }
    });
  }
  
  /**
   * Only touches the full-screen header and footer, and only while isFullScreen. For example,
   * controlsVisible false with isFullScreen true hides both, while controlsVisible true in
   * portrait changes nothing; portrait hides the bars in onSizeChanged instead.
   */
  private void updateControlsVisibility()
  {
    if (this.controlsVisible)
    {
      if (this.isFullScreen)
      {
        this.mFullScreenHeaderLayout.setVisibility(View.VISIBLE);
        this.mFullScreenFooterLayout.setVisibility(View.VISIBLE);
      }
    }
    else if (this.isFullScreen)
    {
      this.mFullScreenHeaderLayout.setVisibility(View.GONE);
      this.mFullScreenFooterLayout.setVisibility(View.GONE);
    }
  }
  
  private void updatePlayIcons()
  {
    // STATUS_PLAY shows the pause icons, any other status shows the play icons. Both the portrait and
    // full-screen buttons are kept in step.
    if (this.mEZUIPlayer.getStatus() == EZUIPlayer.STATUS_PLAY)
    {
      this.mPlayFullScreenImage.setImageResource(R.mipmap.ic_video_pause);
      this.mPlayImage.setImageResource(R.mipmap.ic_video_pause_black);
    }
    else
    {
      this.mPlayFullScreenImage.setImageResource(R.mipmap.ic_video_play);
      this.mPlayImage.setImageResource(R.mipmap.ic_video_play_black);
    }
  }
  
  /**
   * Initialises the SDK with the app key, then sets the access token, before registering this
   * activity as callback and giving the player the URL; initView calls it only once videoUrl is
   * non-empty.
   */
  private void setupPlayer()
  {
    EzSdkConfig.setDebug(true);
    EzSdkConfig.init(getApplication(), this.monitoringVideo.getAppKey());
    EzSdkConfig.setAccessToken(this.monitoringVideo.getAccessToken());
    this.mEZUIPlayer.setCallBack(this);
    this.mEZUIPlayer.setUrl(this.videoUrl);
  }
  
  /**
   * Called from initView, onConfigurationChanged and onSizeChanged.
   */
  private void updatePlayerSize()
  {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Portrait passes a height of 0. Landscape passes both dimensions, e.g. 2340x1080 gives
    // setSurfaceSize(2340, 1080).
    if (!this.orientationSensor.isLandscape()) {
      this.mEZUIPlayer.setSurfaceSize(dm.widthPixels, 0);
    } else {
      this.mEZUIPlayer.setSurfaceSize(dm.widthPixels, dm.heightPixels);
    }
  }
  
  /**
   * Besides showing the message, hides the centre play image and disables both play buttons, so
   * play clicks do nothing until the next onPrepared.
   */
  private void showError(String message)
  {
    this.isVideoReady = false;
    this.mVideoErrorLayout.setVisibility(View.VISIBLE);
    this.mVideoErrorMessageText.setText(message);
    this.mVideoPlayImg.setVisibility(View.GONE);
    this.mPlayOfFullScreen.setEnabled(false);
    this.mPlayImage.setEnabled(false);
  }
  
  /**
   * Re-enables the play buttons but leaves isVideoReady unchanged, so the call in initView does
   * not allow playback before onPrepared.
   */
  private void hideError()
  {
    this.mVideoErrorLayout.setVisibility(View.GONE);
    this.mVideoErrorMessageText.setText("");
    this.mPlayOfFullScreen.setEnabled(true);
    this.mPlayImage.setEnabled(true);
  }
  
  @Override
  public void initLayout()
  {
    setContentView(R.layout.monitoring_activity_live_play);
  }
  
  @Override
  public void initView()
  {
    // Expects a MonitoringVideo under "data"; the playback screen is opened with the same key.
    this.monitoringVideo = ((MonitoringVideo) getIntent().getSerializableExtra("data"));
    
    String validateCode = this.monitoringVideo.getValidateCode();
    String serialNumber = this.monitoringVideo.getSn();
    int cameraNo = this.monitoringVideo.getCid();
    // The final false is passed as is to EzUrlBuilder; an empty URL shows a toast and finishes
    // before any views or the player are set up.
    this.videoUrl = EzUrlBuilder.buildLiveUrl(validateCode, serialNumber, cameraNo, false);
    if (StringUtils.isEmpty(this.videoUrl))
    {
      showToast2("设备SN为空");
      finish();
      return;
    }
    this.mTitleText.setText(this.monitoringVideo.getChannelName());
    this.mTitleOfFullScreenText.setText(this.monitoringVideo.getChannelName());
    // Must exist before updatePlayerSize, onResume and onPause, which all use it.
    this.orientationSensor = new ScreenOrientationListener(this);
    // Built with this activity in both arguments and not kept; the activity implements its
    // SizeChangeListener.
    new VisibleFrameWatcher(this, this);
    StatusBarUtils.applyStatusBarDefault(this);
    StatusBarUtils.setStatusBarPadding(this, this.mHeaderLayout);
    StatusBarUtils.setStatusBarMargin(this, this.mFullScreenHeaderLayout);
    this.mEZUIPlayer.setLoadingView(createLoadingView());
    this.mEZUIPlayer.setOnScaleChangeListener(this);
    // Tapping the video toggles the overlay: showing it restarts the five-second hide timer and
    // hiding it cancels the timer.
    this.mEZUIPlayer.setOnVideoClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        if (!MonitoringLivePlayActivity.this.controlsVisible)
        {
          MonitoringLivePlayActivity.this.hideControlsTimer.cancel();
          MonitoringLivePlayActivity.this.controlsVisible = true;
          MonitoringLivePlayActivity.this.updateControlsVisibility();
          MonitoringLivePlayActivity.this.hideControlsTimer.start();
        }
        else
        {
          MonitoringLivePlayActivity.this.controlsVisible = false;
          MonitoringLivePlayActivity.this.updateControlsVisibility();
          MonitoringLivePlayActivity.this.hideControlsTimer.cancel();
        }
      }
    });
    // The timers exist from here on; the click listener above only uses them when a tap arrives.
    createHideControlsTimer();
    createScaleHideTimer();
    // Starts with the error overlay hidden and the buttons enabled, while isVideoReady stays false
    // until onPrepared.
    hideError();
    ViewUtils.applyClickEffect(this.mVideoPlayImg, this.mFullScreenImg, this.mPlayImage, this.mBackImg, this.mBackOfFullScreen, this.mExitFsOfFullScreen, this.mPlayOfFullScreen, this.mPlayBackLayout);
    // The SDK and URL are set before the surface is sized, and the tabs need monitoringVideo,
    // which is already loaded.
    setupPlayer();
    updatePlayerSize();
    setupTabs();
    // The playback entry shows only when isReplay() is true.
    this.mPlayBackLayout.setVisibility(this.monitoringVideo.isReplay() ? View.VISIBLE : View.GONE);
  }
  
  @Override
  public void initData() {}
  
  @Override
  public void initListener() {}
  
  @OnClick({R.id.play, R.id.videoPlay, R.id.fullScreen, R.id.back, R.id.backOfFullScreen, R.id.exitFsOfFullScreen, R.id.playOfFullScreen, R.id.playBack})
  @SuppressLint("SourceLockedOrientationActivity")
  public void onViewClicked(View view)
  {
    switch (view.getId())
    {
      case R.id.back:
      case R.id.backOfFullScreen:
        onBackPressed();
        break;
      case R.id.exitFsOfFullScreen:
      case R.id.fullScreen:
        // Only the orientation is requested here. isFullScreen and the layouts change later, in
        // onSizeChanged.
        if (!this.isFullScreen) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        break;
      case R.id.play:
      case R.id.playOfFullScreen:
      case R.id.videoPlay:
        // Clicks before onPrepared or after an error are dropped without touching the timer.
        if (!this.isVideoReady) {
          return;
        }
        // Cancelled here and restarted after the toggle, so the controls stay up five seconds past
        // the last play click.
        this.hideControlsTimer.cancel();
        // STATUS_PLAY pauses and shows the big play image. STATUS_STOP resumes and hides it. Any other
        // status only refreshes the icons.
        if (this.mEZUIPlayer.getStatus() == EZUIPlayer.STATUS_PLAY)
        {
          this.mEZUIPlayer.pausePlay();
          this.mVideoPlayImg.setVisibility(View.VISIBLE);
        }
        else if (this.mEZUIPlayer.getStatus() == EZUIPlayer.STATUS_STOP)
        {
          this.mEZUIPlayer.resumePlay();
          this.mVideoPlayImg.setVisibility(View.GONE);
          this.mScaleText.setVisibility(View.GONE);
        }
        updatePlayIcons();
        this.hideControlsTimer.start();
        break;
      case R.id.playBack:
      {
        // Opens the playback route with the same camera record under "data".
        RouteRequest request = Router.build("activity://MonitoringPlayBackActivity");
        request.withSerializable("data", this.monitoringVideo);
        request.open();
        break;
      }
      default:
        break;
    }
  }
  
  /**
   * In full screen, back only requests portrait; leaving the screen takes a second back once
   * onSizeChanged has cleared isFullScreen.
   */
  @SuppressLint({"SourceLockedOrientationActivity"})
  public void onBackPressed()
  {
    if (this.isFullScreen)
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    else
    {
      super.onBackPressed();
    }
  }
  
  /**
   * Resizes the surface on each configuration change delivered to the activity; onSizeChanged
   * resizes it again when the frame changes.
   */
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    updatePlayerSize();
  }
  
  /**
   * Releases the player and cancels both timers so no onFinish touches views after destruction;
   * the timers are null when initView returned early on an empty URL, hence the checks.
   */
  protected void onDestroy()
  {
    super.onDestroy();
    if (this.mEZUIPlayer != null) {
      this.mEZUIPlayer.releasePlayer();
    }
    if (this.hideControlsTimer != null) {
      this.hideControlsTimer.cancel();
    }
    if (this.scaleHideTimer != null) {
      this.scaleHideTimer.cancel();
    }
  }
  
  protected void onPause()
  {
    super.onPause();
    this.orientationSensor.disable();
  }
  
  protected void onResume()
  {
    super.onResume();
    this.orientationSensor.enable();
    if (this.resumePending)
    {
      this.resumePending = false;
      this.mEZUIPlayer.resumePlay();
    }
  }
  
  protected void onStop()
  {
    super.onStop();
    // Status is read before pausePlay so the flag records the state at stop time. At STATUS_STOP, nothing is
    // resumed later.
    if (this.mEZUIPlayer.getStatus() != EZUIPlayer.STATUS_STOP) {
      this.resumePending = true;
    }
    this.mEZUIPlayer.pausePlay();
  }
  
  /**
   * w > h decides full screen. For example, 2340x1080 gives true, hiding the portrait header and
   * showing the full-screen bars for five seconds, while 1080x2340 shows the header and hides both
   * bars. The zoom label is hidden on every change.
   */
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    // Does nothing while the player view is null.
    if (this.mEZUIPlayer != null)
    {
      updatePlayerSize();
      this.isFullScreen = (w > h);
      this.mScaleText.setVisibility(View.GONE);
      if (this.isFullScreen)
      {
        this.mHeaderLayout.setVisibility(View.GONE);
        this.hideControlsTimer.cancel();
        this.controlsVisible = true;
        updateControlsVisibility();
        this.hideControlsTimer.start();
      }
      else
      {
        this.mHeaderLayout.setVisibility(View.VISIBLE);
        this.mFullScreenHeaderLayout.setVisibility(View.GONE);
        this.mFullScreenFooterLayout.setVisibility(View.GONE);
      }
    }
  }
  
  @Override
  public void onScaleChange(float nowScaleValue)
  {
    // Each zoom step restarts the three-second timer; for example, 1.5f shows "- 1.5x -".
    this.scaleHideTimer.cancel();
    this.mScaleText.setVisibility(View.VISIBLE);
    this.mScaleText.setText("- " + nowScaleValue + "x -");
    this.scaleHideTimer.start();
  }
}
