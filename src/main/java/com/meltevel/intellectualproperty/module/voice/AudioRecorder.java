/*
 * Records microphone audio to one file in a directory and, while recording, polls the recorder's
 * peak amplitude every intervalMs to report a decibel level and the elapsed time to a listener.
 * startRecording starts the recorder and the polling loop. The loop reposts itself on the Handler
 * until stopRecording removes it and releases the recorder. Every recording uses the same file
 * name in the directory.
 */
package com.meltevel.intellectualproperty.module.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import com.meltevel.intellectualproperty.storage.CacheDirs;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * this object.
     */
    private final Handler handler = new Handler();

    private MediaRecorder recorder;
    private RecorderListener listener;

    private long startTime;
    private long stopTime;

    private Runnable tickTask;

    private String filePath;// 一个保存路径

    private String directory;

    private int amplitudeScale;
    private int intervalMs;

    public AudioRecorder(Context context) {
        this(CacheDirs.getVoiceDir(context).getAbsolutePath() + "/");
    }

    /**
     * directory must end with a path separator because the file name is appended to it directly;
     * the directory is created if it is missing.
     */
    public AudioRecorder(String directory) {
        tickTask = new Runnable() {
            public void run() {
                updateAmplitude();
            }
        };

        this.amplitudeScale = 1;
        this.intervalMs = 100;

        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.directory = directory;
    }

    /**
     * Converts the peak to decibels: a peak of 1000 with scale 1 gives 20 × log10(1000) = 60 dB.
     * Peaks of 1 or less are not reported. The method reposts itself only while recorder is
     * non-null.
     */
    private void updateAmplitude() {
        if (recorder != null) {
            double amplitude = ((double) recorder.getMaxAmplitude()) / amplitudeScale;
            if (amplitude > 1) {
                double db = 20.0 * Math.log10(amplitude);
                if (listener != null) {
                    listener.onAmplitude(db, System.currentTimeMillis() - startTime);
                }
            }
            handler.postDelayed(tickTask, intervalMs);
        }
    }

    public void setRecordListener(RecorderListener listener) {
        this.listener = listener;
    }

    /**
     * 开始录音 使用amr格式
     */
    public void startRecording() {
        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(0);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            filePath = directory + "jobSound.wav";
            recorder.setOutputFile(filePath);
            recorder.setMaxDuration(1000 * 60);// 设置最大录音时长 1分钟

            recorder.prepare();
            recorder.start();

            startTime = System.currentTimeMillis();
            updateAmplitude();
            Log.e("fan", "startTime" + startTime);

        } catch (IllegalStateException e) {
            String s = "call startAmr(File mRecAudioFile) failed!" + e.getMessage();
        } catch (IOException e) {
            String s = "call startAmr(File mRecAudioFile) failed!" + e.getMessage();
        }
    }

    /**
     * 停止录音
     */
    public long stopRecording() {
        // Returns 0 when no recorder exists; otherwise it returns the milliseconds since
        // startRecording, including when stopping throws.
        if (recorder == null) {
            return 0;
        }
        stopTime = System.currentTimeMillis();
        // Polling is cancelled first so that no tick reads the recorder after it is released.
        handler.removeCallbacks(tickTask);
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
            if (listener != null) listener.onStop(filePath);

            filePath = "";
        } catch (RuntimeException e) {
            // If stop() throws, the recorder is still released and the partial file deleted, and
            // onStop is not called.
            recorder.reset();
            recorder.release();
            recorder = null;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        }
        return stopTime - startTime;
    }

    public interface RecorderListener {
        void onAmplitude(double amplitude, long duration);

        void onStop(String filePath);
    }

}
