package com.meltevel.community.common.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Touch feedback and touch-area helpers for views.
 */
public final class ViewUtils {

    /** Alpha of a view while a finger is on it. */
    private static final float PRESSED_ALPHA = 0.6f;

    private ViewUtils() {
    }

    /**
     * Dims each view while it is pressed. Touches are not consumed, so clicks still reach the
     * view's click listener. Null views are skipped.
     */
    public static void applyClickEffect(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            v.setAlpha(PRESSED_ALPHA);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            v.setAlpha(1f);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The click effect plus the listener.
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        applyClickEffect(view);
        view.setOnClickListener(listener);
    }

    /**
     * Lets a small view take touches from 12dp around it, through a TouchDelegate on its parent.
     * The area is set once the parent has laid the view out.
     */
    public static void expandTouchArea(final View view) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                int extra = DensityUtil.dp2px(12);
                bounds.inset(-extra, -extra);
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
