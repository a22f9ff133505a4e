/*
 * Reports changes in the size of the window's visible display frame, the area not covered by
 * system windows. The constructor attaches a global layout listener to the activity's content
 * view. The first layout only records a baseline. Each later layout notifies the listener with the
 * current and previous sizes, and only when the width or height differs. The listener is never
 * removed.
 */
package com.meltevel.monitoring;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class VisibleFrameWatcher {
    /**
     * null until the first layout pass. After that it holds the last size reported, or the
     * baseline.
     */
    private Point lastSize = null;
    private View contentView;
    private SizeChangeListener listener = null;

    public interface SizeChangeListener {
        void onSizeChanged(int currentWidth, int currentHeight, int previousWidth, int previousHeight);
    }

    public VisibleFrameWatcher(Activity activity, SizeChangeListener listener) {
        this.listener = listener;
        FrameLayout contentGroup = activity.findViewById(android.R.id.content);
        // Needs the content view already set on the activity. Otherwise there is no child and the
        // next line fails.
        contentView = contentGroup.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dispatchSizeChange();
            }
        });
    }

    private Point currentVisibleSize() {
        Point size = new Point();
        Rect rect = new Rect();
        // Fills rect with the part of the window visible to the user.
        contentView.getWindowVisibleDisplayFrame(rect);
        size.x = rect.width();
        size.y = rect.height();
        return size;
    }

    private void dispatchSizeChange() {
        Point size = currentVisibleSize();
        // The first pass sets the baseline and does not notify.
        if (lastSize == null) {
            lastSize = size;
            return;
        }
        // Example: going from 1080x1920 to 1080x1000 calls onSizeChanged(1080, 1000, 1080, 1920).
        if (size.x != lastSize.x || size.y != lastSize.y) {
            if (listener != null) {
                listener.onSizeChanged(size.x, size.y, lastSize.x, lastSize.y);
            }
            // The baseline moves only on a real change, and it moves even when no listener is set.
            this.lastSize = size;
        }
    }

}
