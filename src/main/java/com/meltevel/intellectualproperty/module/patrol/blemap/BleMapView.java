/*
 * Draws a bitmap scaled to the view's width times a zoom factor and shifted by a drag offset, then
 * draws each marker's icon above its point. scale and pointOf turn plan fractions into view
 * pixels. onDraw and tap both go through iconBounds, so what is drawn and what is hit share one
 * geometry. Moves within the system touch slop count as taps; longer moves drag the plan. Zooming
 * leaves the offset unchanged, so the plan grows from its current top-left corner.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Floor plan with markers. The plan is fitted to the view's width and can be zoomed and dragged;
 * a marker sits at a fraction (x, y) of the plan, its icon centred above that point. Tapping an
 * icon calls the marker's callback.
 */
public class BleMapView extends View {

    /**
     * Each zoomIn multiplies by 1.25 and each zoomOut divides by it; starting from 1, six steps
     * give about 3.81 and the seventh is clamped to 4.
     */
    private static final float ZOOM_STEP = 1.25f;
    private static final float MAX_ZOOM = 4f;
    private static final float MIN_ZOOM = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final List<BleMapMarker> markers = new ArrayList<>();
    /**
     * Reused and reset on every draw instead of being allocated per frame.
     */
    private final Matrix matrix = new Matrix();
    private final int touchSlop;
    private Bitmap bitmap;
    private float zoom = 1f;
    private float offsetX;
    private float offsetY;
    /**
     * The down fields keep the touch-down point for the slop test; the last fields keep the
     * previous event's point for drag deltas.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public BleMapView(Context context) {
        this(context, null);
    }

    public BleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void addMarker(BleMapMarker marker) {
        markers.add(marker);
        invalidate();
    }

    public void clearMarkers() {
        markers.clear();
        invalidate();
    }

    public void zoomIn() {
        setZoom(zoom * ZOOM_STEP);
    }

    public void zoomOut() {
        setZoom(zoom / ZOOM_STEP);
    }

    /** Drops the plan and the markers; the activity owns and recycles its bitmaps. */
    public void release() {
        markers.clear();
        bitmap = null;
        invalidate();
    }

    private void setZoom(float value) {
        // Clamped to the range 1 to 4, so at its smallest the plan is exactly as wide as the view.
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
        invalidate();
    }

    private float scale() {
        // Without a plan the scale is 1 and zoom is ignored. Before layout the width is 0, so fit
        // is 1 and the scale equals zoom. Example: a 1080-wide view, a 540-wide plan and zoom 1.25
        // give 2 × 1.25 = 2.5.
        if (bitmap == null || bitmap.getWidth() == 0) return 1f;
        float fit = getWidth() > 0 ? (float) getWidth() / bitmap.getWidth() : 1f;
        return fit * zoom;
    }

    /** Where the marker's point falls in view coordinates. */
    private float[] pointOf(BleMapMarker marker) {
        // Needs a non-null bitmap, and both callers check for one. Example: at scale 2.5 with a
        // 540-wide plan, x = 0.5 lands at offsetX + 675.
        float s = scale();
        return new float[]{offsetX + marker.getX() * bitmap.getWidth() * s,
                offsetY + marker.getY() * bitmap.getHeight() * s};
    }

    private RectF iconBounds(BleMapMarker marker) {
        float[] p = pointOf(marker);
        Bitmap icon = marker.getIcon();
        // A marker without an icon gets an empty rectangle, which contains no point, so it cannot
        // be tapped. A 40 × 60 icon spans 20 px on each side of the point and 60 px above it.
        float w = icon != null ? icon.getWidth() : 0;
        float h = icon != null ? icon.getHeight() : 0;
        return new RectF(p[0] - w / 2f, p[1] - h, p[0] + w / 2f, p[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so a plan its owner has recycled is skipped until a
        // new one is set.
        if (bitmap == null || bitmap.isRecycled()) return;
        float s = scale();
        matrix.reset();
        matrix.postScale(s, s);
        matrix.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(bitmap, matrix, paint);
        for (BleMapMarker marker : markers) {
            Bitmap icon = marker.getIcon();
            if (icon == null || icon.isRecycled()) continue;
            RectF r = iconBounds(marker);
            canvas.drawBitmap(icon, r.left, r.top, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                // Returning true on down is what makes the view receive the move and up events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only once the finger passes the slop, and movement before that
                // is not applied. With a slop of 16 px, moves to 10 px and then 20 px start the
                // drag and shift the plan by 10.
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Only a touch that never became a drag counts as a tap; performClick then runs
                // any OnClickListener set on the view, after the marker has been handled.
                if (!dragging) {
                    tap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The topmost marker whose icon holds the point gets the tap. */
    private void tap(float x, float y) {
        if (bitmap == null) return;
        // Markers are drawn in list order, so walking backwards lets the last-drawn marker win
        // where icons overlap. A hit marker with no callback still ends the search.
        for (int i = markers.size() - 1; i >= 0; i--) {
            BleMapMarker marker = markers.get(i);
            if (iconBounds(marker).contains(x, y)) {
                if (marker.getCallback() != null) {
                    float[] p = pointOf(marker);
                    // The callback gets the marker's point in view coordinates, truncated to whole
                    // pixels, not the icon's corner.
                    marker.getCallback().onMarkerSelected((int) p[0], (int) p[1], marker.getTitle(), marker.getSubtitle());
                }
                return;
            }
        }
    }
}
