// Stand-in for the EZVIZ SDK's player (com.videogo.openapi.EZPlayer): no video is decoded. A start answers on the
// handler with MSG_PLAY_SUCCESS and then MSG_VIDEO_SIZE_CHANGED (arg1 x arg2), or MSG_PLAY_FAIL (obj = error code);
// during a playback the on-screen time runs with the clock from the start time until paused or stopped.
package com.videogo.openapi;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.Calendar;

public class EZPlayer {

    public static final int MSG_PLAY_SUCCESS = 1;
    public static final int MSG_PLAY_FAIL = 2;
    public static final int MSG_VIDEO_SIZE_CHANGED = 3;

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceTexture surface;
    private String verifyCode;
    private long playbackTime;
    private long playingSince;
    private boolean playing;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceEx(SurfaceTexture surface) {
        this.surface = surface;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean startRealPlay() {
        return start();
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public boolean startPlayback(Calendar startTime, Calendar stopTime) {
        playbackTime = startTime.getTimeInMillis();
        return start();
    }

    public boolean pausePlayback() {
        playbackTime = currentTime();
        playing = false;
        return true;
    }

    public boolean resumePlayback() {
        return start();
    }

    public boolean stopPlayback() {
        return pausePlayback();
    }

    /** The time shown in the video of a playback. */
    public Calendar getOSDTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTime());
        return c;
    }

    public void release() {
        playing = false;
        handler = null;
    }

    private long currentTime() {
        return playing ? playbackTime + (System.currentTimeMillis() - playingSince) : playbackTime;
    }

    private boolean start() {
        final String error = EZOpenSDK.getInstance().playError(deviceSerial);
        playing = error == null;
        playingSince = System.currentTimeMillis();
        final Handler h = handler;
        if (h != null) {
            if (error != null) {
                h.obtainMessage(MSG_PLAY_FAIL, error).sendToTarget();
            } else {
                h.obtainMessage(MSG_PLAY_SUCCESS).sendToTarget();
                h.obtainMessage(MSG_VIDEO_SIZE_CHANGED, 1280, 720).sendToTarget();
            }
        }
        return error == null;
    }
}
