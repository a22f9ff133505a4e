/*
 * Turns touches on a TextureView into zoom, pan and click. Every event goes to both a
 * ScaleGestureDetector and a GestureDetector. Pinch steps go through setScale, which rounds and
 * clamps the value, applies it to the view and pulls the translation back inside the zoomed
 * picture. Drags move that translation within the same limits. The scale field is the state both
 * paths share.
 */
package com.meltevel.monitoring;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

/**
 * The video surface of the players: pinch zooms the picture between 1x and 4x (reported to
 * OnScaleChangeListener, one decimal), a drag moves the zoomed picture, a tap is a click.
 */
public class ZoomableTextureView extends TextureView {

    public interface OnScaleChangeListener {
        void onScaleChange(float scale);
    }

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnScaleChangeListener onScaleChangeListener;
    /**
     * The last applied scale, always a one-decimal value from 1.0 to 4.0, since only setScale
     * writes it.
     */
    private float scale = 1f;

    public ZoomableTextureView(Context context) {
        this(context, null);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float before = scale;
                // At 1.0 a factor of 1.03 gives 1.03, which setScale rounds back to 1.0, so false
                // is returned and the next factor, say 1.06, is measured from the same base and
                // gives 1.1. At or beyond a limit true is returned, so the factor stops growing
                // past it.
                float target = scale * detector.getScaleFactor();
                setScale(target);
                // Leave small steps unhandled so the detector keeps accumulating them.
                return scale != before || target <= 1f || target >= MAX_SCALE;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // The view scales about its centre, so at scale s the picture sticks out
                    // width*(s-1)/2 on each side; width 1000 at 2x allows a shift of 500 px either
                    // way. distanceX is the previous minus the current position, so subtracting it
                    // moves the picture with the finger.
                    float maxX = getWidth() * (scale - 1f) / 2f;
                    float maxY = getHeight() * (scale - 1f) / 2f;
                    setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
                    setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
                }
                return true;
            }
        });
    }

    public void setOnScaleChangeListener(OnScaleChangeListener onScaleChangeListener) {
        this.onScaleChangeListener = onScaleChangeListener;
    }

    /**
     * Zooms to the given scale, kept between 1 and 4; back at 1 the picture is centred again.
     */
    public void setScale(float newScale) {
        // 2.34 becomes 2.3 and 5.2 becomes 4.0. An unchanged result returns here, so the listener
        // never hears the same value twice in a row.
        float s = Math.round(Math.max(1f, Math.min(MAX_SCALE, newScale)) * 10f) / 10f;
        if (s == scale) {
            return;
        }
        scale = s;
        setScaleX(s);
        setScaleY(s);
        // Zooming out lowers the allowed shift, so the current translation is clamped again to the
        // new bounds.
        float maxX = getWidth() * (s - 1f) / 2f;
        float maxY = getHeight() * (s - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX())));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY())));
        if (s == 1f) {
            setTranslationX(0f);
            setTranslationY(0f);
        }
        if (onScaleChangeListener != null) {
            onScaleChangeListener.onScaleChange(s);
        }
    }

    public float getScale() {
        return scale;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Both detectors see every event, and true keeps the rest of the gesture coming to this
        // view.
        return true;
    }
}
