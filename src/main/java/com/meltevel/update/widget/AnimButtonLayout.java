/*
 * Wraps an AnimDownloadProgressButton that must be its first child and forwards state, progress,
 * text, size and enabled calls to it. While pressed the whole layout animates down to 95% and
 * back.
 */
package com.meltevel.update.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds an AnimDownloadProgressButton as its first child, takes the clicks for it, passes the
 * button calls on to it and shrinks a little while pressed.
 */
public class AnimButtonLayout extends FrameLayout {

    private static final float PRESSED_SCALE = 0.95f;

    public AnimButtonLayout(Context context) {
        super(context);
    }

    public AnimButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AnimDownloadProgressButton button() {
        // Throws if the first child is not that button, and returns null when there is no child.
        return (AnimDownloadProgressButton) getChildAt(0);
    }

    public void setState(int state) {
        button().setState(state);
    }

    public void setProgress(int progress) {
        button().setProgress(progress);
    }

    public void setProgressText(String text, int progress) {
        button().setProgressText(text, progress);
    }

    public void setCurrentText(String text) {
        button().setCurrentText(text);
    }

    public void setTextSize(float px) {
        button().setTextSize(px);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Before any child is added, only the layout itself is enabled or disabled.
        if (getChildCount() > 0) {
            button().setEnabled(enabled);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? PRESSED_SCALE : 1f;
        // Scales to 0.95 when pressed and back to 1 on release, over 100 ms each way.
        animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }
}
