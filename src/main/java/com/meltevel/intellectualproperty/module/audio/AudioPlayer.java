package com.meltevel.intellectualproperty.module.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.meltevel.intellectualproperty.utils.LogUtil;

/**
 * Plays one voice clip (a local file or a URL) at a time.
 */
public class AudioPlayer {

    private static MediaPlayer mediaPlayer;

    /**
     * Starts the clip; a clip already playing is replaced. The listener runs when the clip ends.
     */
    public static void play(String path, MediaPlayer.OnCompletionListener listener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            LogUtil.error("AudioPlayer play failed: " + e.getMessage());
            // The caller's animation ends as if the clip had ended.
            if (listener != null) {
                listener.onCompletion(mediaPlayer);
            }
        }
    }

    public static void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
