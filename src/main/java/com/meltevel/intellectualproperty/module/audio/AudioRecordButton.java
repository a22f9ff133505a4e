/*
 * Turns a press on this button into a voice recording once recording has been allowed. A press
 * starts one reused AudioRecorder and swaps the label, and a release or cancelled gesture stops
 * it. When the recorder reports the stop, the time since the press is measured and, if the file
 * exists, passed with its path to the registered listener. The recording flag, start time and
 * recorder are shared across these steps.
 */
package com.meltevel.intellectualproperty.module.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.meltevel.intellectualproperty.module.voice.AudioRecorder;

import java.io.File;

/**
 * Hold-to-talk button: recording runs while the button is pressed (AudioRecorder, fixed file
 * jobSound.wav in the voice cache folder) and the finished clip is handed to the listener on release.
 */
public class AudioRecordButton extends AppCompatButton {

    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";

    /**
     * Defaults to false, so until the setter is called every touch goes to the plain button
     * behaviour and nothing is recorded.
     */
    private boolean hasRecordPromission;

    private boolean recording;

    private long startTime;

    private AudioRecorder recorder;

    private AudioFinishRecorderListener listener;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        this.hasRecordPromission = hasRecordPromission;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without the flag the event is left to the base class, so the button still reacts to
        // clicks like any other.
        if (!hasRecordPromission) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture, including the release,
        // coming to this view.
        return true;
    }

    private void startRecording() {
        // Created on the first press and then reused, so the stop callback is attached only once.
        if (recorder == null) {
            recorder = new AudioRecorder(getContext());
            recorder.setRecordListener(new AudioRecorder.RecorderListener() {
                @Override
                public void onAmplitude(double amplitude, long duration) {
                }

                @Override
                public void onStop(String filePath) {
                    // The length runs from the press to this callback, not to the release: a press
                    // at 1000 ms with the callback at 4500 ms gives 3.5 seconds.
                    float seconds = (System.currentTimeMillis() - startTime) / 1000f;
                    // Nothing is reported if the path is null or no file was written.
                    if (listener != null && filePath != null && new File(filePath).exists()) {
                        listener.onRecordFinished(seconds, filePath);
                    }
                }
            });
        }
        recording = true;
        // Set before the recorder starts, so the measured length includes the recorder's start-up
        // time.
        startTime = System.currentTimeMillis();
        setText(TEXT_RECORDING);
        recorder.startRecording();
    }

    private void stopRecording() {
        // Ignores a release or cancel when nothing is recording, such as a cancel after the
        // release or a release with no press. This means the recorder, which may still be null, is
        // stopped at most once per press.
        if (!recording) {
            return;
        }
        recording = false;
        setText(TEXT_NORMAL);
        recorder.stopRecording();
    }

    public interface AudioFinishRecorderListener {
        /**
         * seconds: the length of the clip; filePath: the recorded file.
         */
        void onRecordFinished(float seconds, String filePath);
    }
}
