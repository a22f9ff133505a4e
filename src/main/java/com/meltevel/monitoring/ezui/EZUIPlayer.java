/*
 * Plays one EZVIZ camera stream at a time on a ZoomableTextureView. setUrl releases the previous
 * SDK player, parses the address and creates an EZPlayer that reports to a main-looper handler. A
 * live address starts at once; a recording address first searches its time range on a background
 * thread, then plays from the begin time up to the end of the last recording found. SDK messages
 * drive status and the loading view, and a one-second task follows a recording's OSD time until
 * that end. Results arriving after player was replaced are dropped.
 */
package com.meltevel.monitoring.ezui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltevel.monitoring.ZoomableTextureView;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZRecordFile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The EZVIZ video player view of the monitoring screens. It plays an ezopen address (see
 * EzUrlBuilder): a live one ({@code ...<serial>/<channel>[.hd].live}) starts at once, a recording
 * one ({@code ...<channel>.rec?begin=yyyyMMddHHmm[&end=...]}) first looks up the recordings of that
 * day, reports them (onPlayListReady) and then plays from the begin time unless the listener seeks
 * elsewhere. Status: 0 set up, 1 starting, 2 stopped, 3 playing, 4 paused; a live stream cannot be
 * paused, so pausing it stops it.
 */
public class EZUIPlayer extends FrameLayout {

    public static final int STATUS_INIT = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_STOP = 2;
    public static final int STATUS_PLAY = 3;
    public static final int STATUS_PAUSE = 4;

    public interface OnPlayerEventListener {
        /**
         * The play failed; the CameraInfo carries the error code.
         */
        void onPlayFail(CameraInfo cameraInfo);

        /**
         * Each second of a recording: the time shown in the video.
         */
        void onPlayTime(Calendar calendar);

        /**
         * The recordings of the day are known (getPlayList).
         */
        void onPlayListReady();

        /**
         * The video plays.
         */
        void onPrepared();

        /**
         * The stream ended: the last recording of the day has been played.
         */
        void onPlayFinish();

        /**
         * A recording address without any recording.
         */
        void onNoRecordFound();

        void onVideoSizeChange(int width, int height);
    }

    private static final Pattern EZOPEN = Pattern.compile(
            "^ezopen://(?:([^@/]+)@)?[^/]+/([^/]+)/(\\d+)(\\.hd)?\\.(live|rec)(?:\\?begin=(\\d{12})(?:&end=(\\d{12}))?)?$");

    private final ZoomableTextureView textureView;
    private final TextView timeView;
    private View loadingView;
    private OnPlayerEventListener callBack;

    private EZPlayer player;
    private String deviceSerial;
    private int cameraNo;
    private String verifyCode;
    private boolean live;
    private Calendar beginTime;
    private Calendar endTime;
    private List<EZRecordFile> playList;
    /**
     * The time to resume a stopped recording from: the start of each playback, then the OSD time
     * of each tick or pause.
     */
    private Calendar playTime;
    private int status = STATUS_INIT;

    /**
     * Bound to the main looper, so SDK messages and the posted list results are handled on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onPlayerMessage(msg);
        }
    };

    private final Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            tickPlayTime();
        }
    };

    public EZUIPlayer(Context context) {
        this(context, null);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new ZoomableTextureView(context);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(12);
        timeView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        lp.setMargins(0, 12, 12, 0);
        addView(timeView, lp);
    }

    public void setCallBack(OnPlayerEventListener callBack) {
        this.callBack = callBack;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stops what plays and plays the given ezopen address.
     */
    public void setUrl(String url) {
        // Stops and releases the old player and its tick first, so nothing of the previous address
        // keeps playing or ticking.
        releaseSdkPlayer();
        status = STATUS_INIT;
        playList = null;
        try {
            parseUrl(url);
        } catch (ParamException e) {
            // A bad address is reported with the error code UE007 and no SDK player is created.
            status = STATUS_STOP;
            fail("UE007");
            return;
        }
        player = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
        player.setHandler(handler);
        player.setPlayVerifyCode(verifyCode);
        player.setSurfaceEx(textureView.getSurfaceTexture());
        if (live) {
            start();
            return;
        }
        setLoading(true);
        final EZPlayer target = player;
        // The list load runs on a later turn of the main looper; it is skipped if another setUrl
        // or releasePlayer has replaced player in the meantime.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player == target) {
                    loadPlayList();
                }
            }
        });
    }

    private void parseUrl(String url) throws ParamException {
        Matcher m = url == null ? null : EZOPEN.matcher(url);
        if (m == null || !m.matches()) {
            // Reset so the CameraInfo sent by fail does not carry the previous address's device.
            deviceSerial = "";
            cameraNo = 0;
            throw new ParamException("url", "不是有效的播放地址：" + url);
        }
        verifyCode = m.group(1);
        deviceSerial = m.group(2);
        cameraNo = Integer.parseInt(m.group(3));
        live = "live".equals(m.group(5));
        if (!live) {
            if (m.group(6) == null) {
                throw new ParamException("begin", "回放地址缺少开始时间");
            }
            beginTime = parseTime(m.group(6));
            if (m.group(7) != null) {
                endTime = parseTime(m.group(7));
            } else {
                // Without an end the range runs to 23:59:59 of the begin day.
                endTime = (Calendar) beginTime.clone();
                endTime.set(Calendar.HOUR_OF_DAY, 23);
                endTime.set(Calendar.MINUTE, 59);
                endTime.set(Calendar.SECOND, 59);
            }
        }
    }

    private static Calendar parseTime(String yyyyMMddHHmm) throws ParamException {
        try {
            Calendar c = Calendar.getInstance();
            // The regex already ensures twelve digits; the time is read in the default time zone,
            // with seconds at zero.
            c.setTime(new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).parse(yyyyMMddHHmm));
            return c;
        } catch (java.text.ParseException e) {
            throw new ParamException("begin", "时间格式错误：" + yyyyMMddHHmm);
        }
    }

    private void loadPlayList() {
        final EZPlayer target = player;
        if (target == null) {
            return;
        }
        // Copied into finals so the background thread never reads fields that a later setUrl may
        // change.
        final String serial = deviceSerial;
        final int channel = cameraNo;
        final long from = beginTime.getTimeInMillis();
        final long to = endTime.getTimeInMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The search blocks, so it runs on its own thread and its result is posted back to
                // the main looper.
                final List<EZRecordFile> records = EZOpenSDK.getInstance().searchRecordFile(serial, channel, from, to);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (player == target) {
                            onPlayListLoaded(records);
                        }
                    }
                });
            }
        }).start();
    }

    private void onPlayListLoaded(List<EZRecordFile> records) {
        playList = records;
        if (playList.isEmpty()) {
            status = STATUS_STOP;
            setLoading(false);
            if (callBack != null) {
                callBack.onNoRecordFound();
            }
            return;
        }
        if (callBack != null) {
            callBack.onPlayListReady();
        }
        // The listener may have sought elsewhere already.
        if (status == STATUS_INIT) {
            Calendar from = (Calendar) beginTime.clone();
            // A begin time before the first recording moves to its start; begin 08:00 with a first
            // recording from 09:15 plays from 09:15.
            if (from.getTimeInMillis() < playList.get(0).getStartTime()) {
                from.setTimeInMillis(playList.get(0).getStartTime());
            }
            startPlayback(from);
        }
    }

    private void start() {
        status = STATUS_START;
        setLoading(true);
        player.startRealPlay();
    }

    private void startPlayback(Calendar from) {
        status = STATUS_START;
        playTime = from;
        setLoading(true);
        Calendar to = Calendar.getInstance();
        // Playback runs to the end of the last recording found, not to the address's end time;
        // tickPlayTime watches for the same bound.
        to.setTimeInMillis(lastRecordEnd());
        player.startPlayback(from, to);
    }

    private long lastRecordEnd() {
        return playList == null || playList.isEmpty() ? 0L : playList.get(playList.size() - 1).getEndTime();
    }

    private void onPlayerMessage(Message msg) {
        // Messages that arrive after release are ignored.
        if (player == null) {
            return;
        }
        switch (msg.what) {
            case EZPlayer.MSG_PLAY_SUCCESS:
                status = STATUS_PLAY;
                setLoading(false);
                if (callBack != null) {
                    callBack.onPrepared();
                }
                if (!live) {
                    // Removing any pending tick first keeps a single tick chain after repeated
                    // success messages.
                    handler.removeCallbacks(timeTask);
                    handler.postDelayed(timeTask, 1000);
                }
                break;
            case EZPlayer.MSG_PLAY_FAIL:
                status = STATUS_STOP;
                setLoading(false);
                // The message object is passed on as the error code.
                fail((String) msg.obj);
                break;
            case EZPlayer.MSG_VIDEO_SIZE_CHANGED:
                if (callBack != null) {
                    callBack.onVideoSizeChange(msg.arg1, msg.arg2);
                }
                break;
            default:
                break;
        }
    }

    private void tickPlayTime() {
        // Ticks end by not being posted again: the chain stops on release, on a live stream and
        // whenever status leaves STATUS_PLAY.
        if (player == null || live || status != STATUS_PLAY) {
            return;
        }
        Calendar osd = player.getOSDTime();
        // Reaching the end of the last recording stops playback and reports the finish instead of
        // ticking on.
        if (osd.getTimeInMillis() >= lastRecordEnd()) {
            player.stopPlayback();
            status = STATUS_STOP;
            if (callBack != null) {
                callBack.onPlayFinish();
            }
            return;
        }
        // Kept so a later resumePlay from the stopped state continues here.
        playTime = osd;
        if (callBack != null) {
            callBack.onPlayTime(osd);
        }
        handler.postDelayed(timeTask, 1000);
    }

    private void fail(String errorCode) {
        if (callBack != null) {
            CameraInfo cameraInfo = new CameraInfo(deviceSerial, cameraNo);
            cameraInfo.setErrorCode(errorCode);
            callBack.onPlayFail(cameraInfo);
        }
    }

    /**
     * Plays again what was paused or stopped.
     */
    public void resumePlay() {
        if (player == null || status == STATUS_PLAY || status == STATUS_START) {
            return;
        }
        // A live stream was stopped, not paused, so it starts again from scratch.
        if (live) {
            start();
        } else if (status == STATUS_PAUSE) {
            status = STATUS_START;
            player.resumePlayback();
        } else if (playList != null && !playList.isEmpty()) {
            // A stopped recording starts again from the last known time, or from the address's
            // begin if none is known; without recordings nothing happens.
            startPlayback(playTime != null ? playTime : beginTime);
        }
    }

    public void pausePlay() {
        if (player == null || (status != STATUS_PLAY && status != STATUS_START)) {
            return;
        }
        // The tick is removed first so no OSD check runs while nothing plays.
        handler.removeCallbacks(timeTask);
        if (live) {
            player.stopRealPlay();
            status = STATUS_STOP;
        } else {
            player.pausePlayback();
            // Read when pausing so playTime matches the paused picture.
            playTime = player.getOSDTime();
            status = STATUS_PAUSE;
        }
        setLoading(false);
    }

    public void stopPlay() {
        if (player == null) {
            return;
        }
        handler.removeCallbacks(timeTask);
        if (live) {
            player.stopRealPlay();
        } else {
            player.stopPlayback();
        }
        status = STATUS_STOP;
        setLoading(false);
    }

    /**
     * Plays the recordings from the given time.
     */
    public void seekPlayback(Calendar calendar) {
        if (player == null || live || calendar == null) {
            return;
        }
        handler.removeCallbacks(timeTask);
        // Cloned because startPlayback keeps it as playTime, so later changes by the caller do not
        // move it.
        startPlayback((Calendar) calendar.clone());
    }

    /**
     * Null before the search has answered and for a live address.
     */
    public List<EZRecordFile> getPlayList() {
        return playList;
    }

    /**
     * The time shown over the video.
     */
    public void setPlayTime(Calendar calendar) {
        playTime = calendar;
        refreshPlayTime();
    }

    public void refreshPlayTime() {
        // The label shows only for a recording with a known time; the tick does not update it
        // itself.
        if (playTime == null || live) {
            timeView.setVisibility(GONE);
            return;
        }
        timeView.setVisibility(VISIBLE);
        timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(playTime.getTime()));
    }

    /**
     * Whether a time is inside the loaded recordings: the same day as their end, and not after it.
     */
    public static boolean isWithinRecords(long lastTime, long time) {
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastTime);
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time);
        // Both times are read in the default time zone. With lastTime 18:30, 18:00 on the same day
        // is inside, while 18:31, or any time on another day, is not.
        return last.get(Calendar.YEAR) == t.get(Calendar.YEAR)
                && last.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR) && time <= lastTime;
    }

    public void releasePlayer() {
        releaseSdkPlayer();
        status = STATUS_STOP;
        // Also drops queued SDK messages and a pending list load.
        handler.removeCallbacksAndMessages(null);
    }

    private void releaseSdkPlayer() {
        handler.removeCallbacks(timeTask);
        if (player != null) {
            // Stops the way the current address plays, then releases; player becomes null, which
            // the other methods check.
            if (live) {
                player.stopRealPlay();
            } else {
                player.stopPlayback();
            }
            player.release();
            player = null;
        }
    }

    /**
     * Width and height of the player; a height of 0 keeps the video's 16:9.
     */
    public void setSurfaceSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params, as before the view has a parent, nothing changes.
        if (lp == null) {
            return;
        }
        lp.width = width;
        // Integer division: width 1080 with height 0 gives 1080*9/16 = 607.
        lp.height = height == 0 ? width * 9 / 16 : height;
        setLayoutParams(lp);
    }

    /**
     * The view shown while the video is being opened.
     */
    public void setLoadingView(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = view;
        if (view != null) {
            // A new loading view is shown at once only while a start is in progress; it covers the
            // whole player and is added last, above the video and the time label.
            view.setVisibility(status == STATUS_START ? VISIBLE : GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    public void setOnScaleChangeListener(ZoomableTextureView.OnScaleChangeListener listener) {
        textureView.setOnScaleChangeListener(listener);
    }

    public void setOnVideoClickListener(View.OnClickListener listener) {
        // The click comes from ZoomableTextureView's confirmed single tap, so a double tap does
        // not trigger it.
        textureView.setOnClickListener(listener);
    }
}
