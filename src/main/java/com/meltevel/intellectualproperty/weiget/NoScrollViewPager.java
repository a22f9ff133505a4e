/*
 * A ViewPager whose swipe paging can be turned off with setNoScroll. Swiping starts enabled,
 * because noScroll defaults to false.
 */
package com.meltevel.intellectualproperty.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势滑动的 ViewPager（仍可用 setCurrentItem 切页）
 */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touches to the page's children, and returning false from
        // onTouchEvent stops the pager from dragging.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
