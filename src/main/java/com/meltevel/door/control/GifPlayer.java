/*
 * Process-wide holder of one GifDrawable shared by every caller. showGif decodes a GIF resource
 * into a new drawable and sets it on a view. start, stop and release act on whichever drawable was
 * loaded last, and do nothing when none is held.
 */
package com.meltevel.door.control;

import android.graphics.drawable.Drawable;

import com.meltevel.community.common.util.Utils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifPlayer {

    private static GifPlayer instance;
    GifDrawable gifDrawable;

    private GifPlayer() {
    }

    public static GifPlayer getInstance() {
        synchronized (GifPlayer.class) {
            if (instance == null) {
                instance = new GifPlayer();
            }
        }
        return instance;
    }

    public void release() {
        stop();
        gifDrawable = null;
    }

    public void showGif(GifImageView view, int resId) {
        try {
            // The field is assigned only if decoding succeeds, so a failed decode is printed and
            // the previous drawable stays in place.
            Drawable drawable = gifDrawable = new GifDrawable(Utils.getApp().getResources(), resId);
            view.setImageDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    public void stop() {
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }
}
