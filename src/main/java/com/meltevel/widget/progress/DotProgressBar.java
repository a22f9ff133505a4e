/*
 * Draws three dots in a row that swell in turn. startProgress shows the view and runs an endless
 * animator whose value moves the swelling from the first dot to the last. stopProgress or
 * detaching from the window cancels it.
 */
package com.meltevel.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 三个圆点依次放大的加载动画
 */
public class DotProgressBar extends View {
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public DotProgressBar(Context context) {
        this(context, null);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E88E5);
    }

    /** 显示并开始动画 */
    public void startProgress() {
        setVisibility(VISIBLE);
        if (animator == null) {
            // The phase runs linearly from 0 to 3 in 900 ms and repeats, so each dot peaks once
            // per cycle.
            animator = ValueAnimator.ofFloat(0f, DOTS);
            animator.setDuration(900);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Calling again while the animation runs does not restart the cycle; after a cancel it
        // starts again.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** 停止动画并隐藏 */
    public void stopProgress() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        // The full radius is a quarter of the smaller of cell width and height; a 300 by 60 view
        // gives cells of 100 and a radius of 15.
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < DOTS; i++) {
            // A dot grows as the phase nears its index. At phase 1.25, dot 0 gets 0, dot 1 gets
            // 0.75 and dot 2 gets 0.25, so radii run from 0.6 to 1.0 of full.
            float grow = Math.max(0f, 1f - Math.abs(phase - i));
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius * (0.6f + 0.4f * grow), paint);
        }
    }
}
