/*
 * A hidden overlay that shows a tip while a voice clip records. The host passes its touch events
 * to handleTouch: a press starts an AudioRecorder and a timer, and a release, a cancel or the
 * timer ends the recording through finish. finish then reports to the listener given on the press.
 * It sends either the clip's path with whole seconds, or a failure whose flag tells whether a file
 * was written.
 */
package com.meltevel.intellectualproperty.weiget.voiceRecord;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltevel.intellectualproperty.module.voice.AudioRecorder;

import java.io.File;

/**
 * 按住录音的提示层：按下开始录音，松开结束；不足 1 秒视为过短，达到最长时间自动结束
 */
public class ShortVoiceRecorderView extends FrameLayout {

    public interface OnRecordListener {
        void onRecordFinish(String filePath, int duration);

        /**
         * fileTooShort is true when a file was written but lasted under a second, and false when
         * no path was reported.
         */
        void onRecordFailed(boolean fileTooShort);
    }

    private final TextView tipView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String voiceFileDir;
    /**
     * Seconds; this is both the auto-stop delay and the cap on the reported duration.
     */
    private int maxTime = 60;
    private AudioRecorder recorder;
    /**
     * Set by the recorder's onStop; finish reads it right after stopRecording, so it counts only
     * if onStop has run by then.
     */
    private String recordedPath;
    private OnRecordListener listener;
    /**
     * Ends the recording when maxTime passes while the finger is still down.
     */
    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    public ShortVoiceRecorderView(Context context) {
        this(context, null);
    }

    public ShortVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0xAA000000);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tipView.setPadding(padding, padding, padding, padding);
        tipView.setText("手指松开，结束录音");
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setVoiceFileDir(String voiceFileDir) {
        this.voiceFileDir = voiceFileDir;
    }

    /** 最长录音时间（秒） */
    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    /**
     * Consumes every event so the host keeps receiving the gesture's later events; the listener is
     * taken only on ACTION_DOWN.
     */
    public boolean handleTouch(View v, MotionEvent event, OnRecordListener listener) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.listener = listener;
                start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finish();
                return true;
            default:
                return true;
        }
    }

    private void start() {
        // Cleared so that a path from an earlier clip can't be reported for this one.
        recordedPath = null;
        // With no directory set, the app cache directory is used, and the recorder always gets the
        // directory with a trailing separator.
        String dir = voiceFileDir != null ? voiceFileDir : getContext().getCacheDir().getAbsolutePath();
        recorder = new AudioRecorder(dir.endsWith(File.separator) ? dir : dir + File.separator);
        recorder.setRecordListener(new AudioRecorder.RecorderListener() {
            @Override
            public void onAmplitude(double amplitude, long duration) {
            }

            @Override
            public void onStop(String filePath) {
                recordedPath = filePath;
            }
        });
        setVisibility(VISIBLE);
        recorder.startRecording();
        // With maxTime 60, finish runs 60,000 ms later unless a release comes first.
        handler.postDelayed(maxTimeReached, maxTime * 1000L);
    }

    private void finish() {
        // Removing the timer first stops a release from causing a second finish; the null recorder
        // check makes any repeated finish a no-op.
        handler.removeCallbacks(maxTimeReached);
        setVisibility(GONE);
        if (recorder == null) {
            return;
        }
        long millis = recorder.stopRecording();
        recorder = null;
        if (listener == null) {
            return;
        }
        // A 900 ms clip fails as too short; a 2,900 ms clip reports 2 seconds, rounded down; a
        // 75,500 ms clip with maxTime 60 reports 60.
        if (recordedPath == null || millis < 1000) {
            listener.onRecordFailed(recordedPath != null);
        } else {
            listener.onRecordFinish(recordedPath, (int) Math.min(maxTime, millis / 1000));
        }
    }
}
