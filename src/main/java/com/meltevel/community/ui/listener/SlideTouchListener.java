/*
 * Lets a vertical drag resize a panel view between a minimum and a maximum height, then snaps it
 * to one of those heights on release. onTouch takes the event while the panel is not fully
 * expanded, or when the list sits at its top and the last scroll was not flagged as scrolling
 * down. resize changes the height on each move and records the direction, and settle animates
 * according to that direction. Taps and events it does not take are left to the views underneath.
 */
package com.meltevel.community.ui.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.meltevel.community.dialog.PanelUtils;

public class SlideTouchListener implements View.OnTouchListener {

    private final AbsListView listView;
    private final View target;
    private final int gravity;
    private final int maxHeight;
    private final int minHeight;

    private final GestureDetector gestureDetector;

    /**
     * Raw Y of the previous event; settle sets it to -1 so the next move starts from its own
     * position.
     */
    private float lastRawY;
    private boolean expanded;
    private boolean movingUp;
    private boolean scrollingDown;

    /**
     * The target's own layout params, changed in place; the target's params must be
     * FrameLayout.LayoutParams or the constructor's cast fails.
     */
    private FrameLayout.LayoutParams lParams;

    public static SlideTouchListener create(Context context, AbsListView listView, View target, int gravity, int maxHeight, int minHeight) {
        return new SlideTouchListener(context, listView, target, gravity, maxHeight, minHeight);
    }

    private SlideTouchListener(Context context, AbsListView listView, View target, int gravity, int maxHeight, int minHeight) {
        this.listView = listView;
        this.target = target;
        this.gravity = gravity;
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
        this.lParams = (FrameLayout.LayoutParams) target.getLayoutParams();

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous Y minus the current Y, so this is true when the finger
                // moved toward the top of the screen; returning false keeps the move for onTouch.
                scrollingDown = distanceY > 0;
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Only a single tap makes the detector return true, so taps stay unconsumed for the list
        // and its rows.
        if (gestureDetector.onTouchEvent(event)) {
            return false;
        }

        if ((!scrollingDown && PanelUtils.isAtTop(listView)) || !expanded) {
             switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawY = event.getRawY();
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // At full height the first move drops the height one pixel below max and
                    // leaves the event to the list; the next move then goes through resize.
                    if (lParams.height ==  maxHeight) {
                        lParams.height -= 1;
                        target.setLayoutParams(lParams);
                        return false;
                    }
                    resize(view, event);
                    return true;

                case MotionEvent.ACTION_UP:
                    settle(view, event);
                    return true;
            }
            return true;
        }

        return false;
    }

    /**
     * resize height of the target view
     *
     * @param event motion event
     */
    private void resize(View view, MotionEvent event) {
        if (lastRawY == -1) {
            lastRawY = event.getRawY();
        }
        // Example for a bottom panel: previous raw Y 500 and current 480 give dy 20, so a height
        // of 600 becomes 620, then is clamped to the min and max range.
        float dy = lastRawY - event.getRawY();
        // movingUp: towards full height, so a finger moving up for a bottom panel, down for a top one.
        movingUp = gravity == Gravity.TOP ? dy < 0 : dy > 0;
        if (gravity == Gravity.TOP) {
            dy = -dy;
        }
        lastRawY = event.getRawY();
        int newHeight = lParams.height + (int) dy;
        if (newHeight > maxHeight) {
            newHeight = maxHeight;
        }
        if (newHeight < minHeight) {
            newHeight = minHeight;
        }
        lParams.height = newHeight;
        target.setLayoutParams(lParams);
        expanded = lParams.height == maxHeight;
    }
    /**
     * Called when user lifts his finger. The {@link #target} is animated to its maximum
     * or minimum height depending on its current size.
     */
    private void settle(View view,MotionEvent event) {
        lastRawY = -1;
        // A release while shrinking, still past 4/5 of max, snaps open. For example, with max
        // 1000, heights 801–999 qualify.
        if (!movingUp && lParams.height < maxHeight && lParams.height > maxHeight * 4 / 5) {
            PanelUtils.animateHeight(target, maxHeight, new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    expanded = true;
                }
            });
        } else if (movingUp && lParams.height > minHeight + 50) {
            PanelUtils.animateHeight(target, maxHeight, new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    expanded = true;
                }
            });
        } else if (movingUp && lParams.height <= minHeight + 50) {
            PanelUtils.animateHeight(target, minHeight, new AnimationListenerAdapter());
        } else if (!movingUp && lParams.height > minHeight) {
            PanelUtils.animateHeight(target, minHeight, new AnimationListenerAdapter());
        }
    }
}
