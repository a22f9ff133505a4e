package com.meltevel.community.common.util;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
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
            // a state animator, not a touch listener, so a view's own touch listener (a drag) stays
            StateListAnimator pressed = new StateListAnimator();
            pressed.addState(new int[]{android.R.attr.state_pressed}, ObjectAnimator.ofFloat(view, "alpha", PRESSED_ALPHA).setDuration(0));
            pressed.addState(new int[0], ObjectAnimator.ofFloat(view, "alpha", 1f).setDuration(0));
            view.setStateListAnimator(pressed);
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
