/*
 * Keeps one lazily created instance holding a SoundPool and plays a sound resource as soon as it
 * finishes loading. load releases any earlier pool, builds a new one allowing 100 streams, and
 * registers a listener that passes the loaded sample id to play. A single load call is therefore
 * enough to hear the sound. play does nothing before the first load.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

/**
 * 自定义铃声
 */
public class SoundPlayer {

    private SoundPool soundPool;
    private static SoundPlayer instance;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }

        return instance;
    }

    /**
     * 加载音乐
     *
     * @param context
     */
    public void load(Context context, int resourceId) {
        // Releasing the old pool frees its samples, so each load replaces what was loaded before
        // instead of accumulating sounds.
        if (soundPool != null) {
            soundPool.release();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attr = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION) // 音频的类型，音乐(Music),电影(Movie)或其他音乐
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION) // 触发音频的原因
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(100) // 可同时播放多少路流
                    .setAudioAttributes(attr) // AudioAttributes
                    .build();
        } else {
            // SoundPool.Builder and AudioAttributes need API 21, so older devices use the legacy
            // constructor on the music stream.
            soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
        }

        // 设置音频载入完成监听
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                play(sampleId);
            }
        });

        soundPool.load(context, resourceId, 1);
    }

    /**
     * 播放
     *
     * @param soundId
     */
    public void play(int soundId) {
        if (soundPool == null) {
            return;
        }

        soundPool.play(
                soundId, // 音频ID
                1, // 左声道
                1, // 右声道
                1, // 优先级
                0, // 循环：0.不循环 -1,永远循环
                1); // 回放速率，0.5~2.0，其中1.0是正常
    }
}
