// Stands in for BGASwipeBack's swipe layout (not served): holds the window content and slides it with a drag from the left edge.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class BGASwipeBackLayout extends FrameLayout {

    private final BGASwipeBackHelper.Delegate delegate;
    private final int edgeSize;
    private final int touchSlop;
    private Drawable shadow;
    private View content;
    private float downX;
    private boolean fromEdge;
    private boolean sliding;

    BGASwipeBackLayout(Activity activity, BGASwipeBackHelper.Delegate delegate) {
        super(activity);
        this.delegate = delegate;
        this.edgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        if (content == null) return;
        decor.removeView(content);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setShadowResId(int shadowResId) {
        shadow = getResources().getDrawable(shadowResId, getContext().getTheme());
        invalidate();
    }

    boolean isSliding() {
        return sliding;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!delegate.isSupportSwipeBack() || content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                fromEdge = downX <= edgeSize && !onProblemView(this, ev.getX(), ev.getY());
                return false;
            case MotionEvent.ACTION_MOVE:
                return fromEdge && ev.getX() - downX > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || !fromEdge) return super.onTouchEvent(ev);
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                sliding = true;
                content.setTranslationX(dx);
                delegate.onSwipeBackLayoutSlide(dx / getWidth());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                fromEdge = false;
                // A release past a third of the width moves the content fully aside at once, and
                // any shorter release or a cancel puts it straight back at zero; this stub has no
                // settle animation, unlike the library, which slides the content to its end.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                    content.setTranslationX(getWidth());
                    delegate.onSwipeBackLayoutExecuted();
                } else {
                    content.setTranslationX(0);
                    delegate.onSwipeBackLayoutCancel();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static boolean onProblemView(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (x < child.getLeft() || x >= child.getRight() || y < child.getTop() || y >= child.getBottom()) continue;
            for (Class<? extends View> c : BGASwipeBackHelper.PROBLEM_VIEW_CLASSES) {
                if (c.isInstance(child)) return true;
            }
            if (child instanceof ViewGroup && onProblemView((ViewGroup) child, x - child.getLeft(), y - child.getTop())) return true;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null && content != null && content.getTranslationX() > 0) {
            int left = (int) content.getTranslationX();
            shadow.setBounds(left - shadow.getIntrinsicWidth(), 0, left, getHeight());
            shadow.draw(canvas);
        }
    }
}
