/*
 * An image view that zooms between 1x and 4x by pinch or double tap, pans while zoomed, and turns
 * single taps into a listener call or a click. onTouchEvent feeds every event to both gesture
 * detectors, which share the matrix, baseMatrix and scale fields. zoomBy is the only place that
 * switches the view to matrix scaling. getInfo records an on-screen rectangle, and animateTo
 * shrinks and moves the view onto such a rectangle before resetting it.
 */
package com.meltevel.intellectualproperty.weiget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.meltevel.intellectualproperty.utils.GlideUtils;

/**
 * 可缩放的图片：双指缩放、双击放大/还原、单击回调；记录位置并以动画回到缩略图处
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * The matrix the view had before its first zoom; a double tap while zoomed restores it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Zoom relative to baseMatrix, kept between 1 and MAX_SCALE; panning works only above 1.
     */
    private float scale = 1f;
    private boolean zoomEnabled = true;
    private PhotoViewTapListener tapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Applies the gesture's step factor around the fingers' midpoint; zoomBy stops it
                // at either bound.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With a listener set, the tap goes only to it; otherwise it becomes a normal view
                // click.
                if (tapListener != null) {
                    tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                    return true;
                }
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Acts as a toggle: any zoom above 1 snaps back to baseMatrix, while at 1 the
                // image doubles around the tap point.
                if (scale > 1f) {
                    matrix.set(baseMatrix);
                    scale = 1f;
                    setImageMatrix(matrix);
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The distances are the finger's step reversed, so negating them makes the image
                // follow the finger; at scale 1 the scroll is consumed without moving the image.
                if (scale > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewTapListener listener) {
        this.tapListener = listener;
    }

    /** 开启缩放 */
    public void enable() {
        zoomEnabled = true;
    }

    private void zoomBy(float factor, float x, float y) {
        if (!zoomEnabled) {
            return;
        }
        // Clamps the product, then reduces factor to the step actually needed: at scale 3 a factor
        // of 2 gives target 4 and factor 4/3.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        // On the first zoom, the fitted matrix the view computed itself is copied into both
        // matrices, so zooming starts from the picture as shown.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            baseMatrix.set(matrix);
            setScaleType(ScaleType.MATRIX);
        }
        scale = target;
        matrix.postScale(factor, factor, x, y);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** 当前在屏幕上的位置 */
    public PhotoViewInfo getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new PhotoViewInfo(new RectF(location[0], location[1],
                location[0] + getWidth(), location[1] + getHeight()));
    }

    /**
     * 以动画缩放、移动到 info 所记的位置，结束后执行 completion 并恢复原状
     */
    public void animateTo(PhotoViewInfo info, final Runnable completion) {
        // If there is no target or the view is not laid out, completion runs at once with no
        // animation, and no division by zero occurs.
        if (info == null || getWidth() == 0 || getHeight() == 0) {
            completion.run();
            return;
        }
        PhotoViewInfo current = getInfo();
        // A 1080-wide view moving onto a 270-wide rectangle gets sx 0.25.
        float sx = info.rect.width() / getWidth();
        float sy = info.rect.height() / getHeight();
        animate().scaleX(sx).scaleY(sy)
                .translationX(info.rect.centerX() - current.rect.centerX())
                .translationY(info.rect.centerY() - current.rect.centerY())
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The view's scale and translation are reset before completion runs, while
                        // the image matrix is left as it was.
                        setScaleX(1f);
                        setScaleY(1f);
                        setTranslationX(0f);
                        setTranslationY(0f);
                        completion.run();
                    }
                }).start();
    }

    public void loadImage(Context context, ImageView view, String url, int placeholderRes) {
        GlideUtils.loadImageWithPlaceholder(context, view, url, placeholderRes);
    }
}
