/*
 * Makes a view draggable inside its parent. build() applies the position and an optional square
 * size once, then a touch listener tells taps from drags. Movement within the touch slop is left
 * to the view, so its click still fires. Past the slop the view follows the finger, clamped to the
 * parent, and on release it may slide to the nearer side edge.
 */
package com.meltevel.widget.drag;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 可拖动的悬浮按钮：放在 (x, y)，手指拖动时跟随，松开时可贴到最近的左右边缘；没有拖动时照常点击
 */
public class DragHelper {

    /**
     * Unset fields stay 0, false or null. build() needs a view, because the constructor calls its
     * methods and a null view throws NullPointerException.
     */
    public static class Builder {
        private int x;
        private int y;
        private boolean needNearEdge;
        private int size;
        private View view;

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public DragHelper build() {
            return new DragHelper(this);
        }
    }

    private float downX;
    private float downY;
    private boolean dragging;

    @SuppressLint("ClickableViewAccessibility")
    private DragHelper(final Builder config) {
        final View view = config.view;
        // The size is only applied when the view already has layout params. A size of 0 or less
        // keeps the view's own size.
        if (config.size > 0 && view.getLayoutParams() != null) {
            view.getLayoutParams().width = config.size;
            view.getLayoutParams().height = config.size;
        }
        view.setX(config.x);
        view.setY(config.y);
        final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        dragging = false;
                        // Returning false lets the view's own touch handling take the down, so a
                        // tap with no drag still clicks.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // The gesture stays a possible tap while both axes have moved less than
                        // the slop. With a slop of 8 px, a 5 px move passes through and a 10 px
                        // move starts the drag.
                        if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                            return false;
                        }
                        dragging = true;
                        moveTo(v, v.getX() + dx, v.getY() + dy);
                        // Resetting the reference point makes dx and dy per-event steps rather
                        // than totals since the down.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging && config.needNearEdge && v.getParent() instanceof ViewGroup) {
                            int parentWidth = ((ViewGroup) v.getParent()).getWidth();
                            // This picks the side the view's centre is on. In a parent 1080 px
                            // wide, a 120 px view at x 300 has its centre at 360, below 540, so it
                            // goes to 0; at x 700 its centre is 760, so it goes to 960.
                            float edge = v.getX() + v.getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - v.getWidth();
                            v.animate().x(edge).setDuration(200).start();
                        }
                        // A drag is consumed so no click follows, and the pressed state set by the
                        // down is cleared.
                        if (dragging) v.setPressed(false);
                        boolean consumed = dragging;
                        dragging = false;
                        return consumed;
                    default:
                        return false;
                }
            }
        });
    }

    private static void moveTo(View v, float x, float y) {
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v.getParent();
            // max is applied last, so a view wider than its parent is held at 0. Without a
            // ViewGroup parent the position is not limited.
            x = Math.max(0, Math.min(x, parent.getWidth() - v.getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - v.getHeight()));
        }
        v.setX(x);
        v.setY(y);
    }
}
