/*
 * A time-driven scroll animator for a number picker. The caller starts a move with startScroll,
 * which covers a fixed offset over a given duration, or with fling, which works out duration and
 * distance from a velocity. The caller then calls computeScrollOffset once per frame and reads
 * getCurrX and getCurrY. The mode, start and final positions, start time and finished flag are
 * shared by these calls. A static block builds the fling spline table and the normalisation for
 * the default viscous curve.
 */
package com.meltevel.intellectualproperty.weiget.numberpicker;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class NumberPickerScroller
{
    /**
     * mMode picks which branch of computeScrollOffset runs.
     */
    private final static int SCROLL_MODE = 0;
    private final static int FLING_MODE = 1;
    private int mMode;

    private int mStartX;
    private int mStartY;
    private int mFinalX;
    private int mFinalY;

    private int mMinX;
    private int mMaxX;
    private int mMinY;
    private int mMaxY;

    private int mCurrX;
    private int mCurrY;
    private long mStartTime;
    private int mDuration;
    private float mDurationReciprocal;
    private float mDeltaX;
    private float mDeltaY;
    private boolean mFinished;
    private boolean mFlywheel;
    private Interpolator mInterpolator;

    /**
     * About 2.73. Fling uses it as the exponent that turns velocity into both duration and
     * distance.
     */
    private static float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));
    private static float INFLEXION = 800.0f;
    private static float START_TENSION = 0.4f;
    private static float END_TENSION = 1.0f - START_TENSION;

    private float mCurrVelocity;

    /**
     * Holds normalised fling distance at 101 evenly spaced normalised times, 0.00 to 1.00 in steps
     * of 0.01.
     */
    private static final float[] SPLINE_POSITION = new float[101];
    private float mDeceleration;
    private final float mPpi;
    private static float sViscousFluidScale;
    private static float sViscousFluidNormalize;
    // Precompute the fling spline positions by bisection
    static
    {
        // x_min is not reset for each i. The solution x grows as t grows, so the previous lower
        // bound stays valid and narrows the search.
        float x_min = 0.0f;
        for (int i = 0; i <= 100; i++)
        {
            float t = i / 100.0f;
            float x_max = 1.0f;
            float x, tx, coef;
            while (true)
            {
                // Bisects for the x where the tensioned cubic equals t, to within 0.00001. The
                // same x is then put into coef + x³ to give the stored position.
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * START_TENSION + x * END_TENSION) + x * x * x;
                if (Math.abs(tx - t) < 0.00001)
                {
                    break;
                }
                if (tx > t)
                {
                    x_max = x;
                }
                else
                {
                    x_min = x;
                }
            }
            SPLINE_POSITION[i] = coef + x * x * x;
        }
        // Forces the last sample to exactly 1 so a fling covers its full distance despite the
        // bisection tolerance.
        SPLINE_POSITION[100] = 1.0f;
        sViscousFluidScale = 8.0f;
        sViscousFluidNormalize = 1.0f;
        // The normaliser is first set to 1 so that this call returns the raw curve value, then
        // inverted so that viscousFluid(1) equals 1.
        sViscousFluidNormalize = 1.0f / viscousFluid(1.0f);
    }

    /**
     * Gives the deceleration in pixels per second squared, used by getCurrVelocity.
     */
    private float computeDeceleration(float friction)
    {
        // earth gravity in inch/s^2, scaled by pixels per inch
        return mPpi * 386.0878f * friction;
    }

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is
     * null, the default (viscous) interpolator will be used.
     */
    public NumberPickerScroller(Context context, Interpolator interpolator)
    {
        this(context, interpolator, true);
    }

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is
     * null, the default (viscous) interpolator will be used. Specify whether or
     * not to support progressive "flywheel" behavior in flinging.
     */
    public NumberPickerScroller(Context context, Interpolator interpolator, boolean flywheel)
    {
        mFinished = true;
        mInterpolator = interpolator;
        // Density times 160 gives pixels per inch, so a density of 2 gives 320.
        mPpi = context.getResources().getDisplayMetrics().density * 160.0f;
        mDeceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        mFlywheel = flywheel;
    }

    public final boolean isFinished()
    {
        return mFinished;
    }

    public final void setFinished(boolean finished)
    {
        mFinished = finished;
    }

    public final int getCurrX()
    {
        return mCurrX;
    }

    public final int getCurrY()
    {
        return mCurrY;
    }

    public float getCurrVelocity() {
        // Starting fling velocity, less the deceleration times elapsed milliseconds divided by
        // 2000.
        return mCurrVelocity - mDeceleration * timePassed() / 2000.0f;
    }

    public final int getStartX()
    {
        return mStartX;
    }

    public final int getStartY()
    {
        return mStartY;
    }

    public final int getFinalX()
    {
        return mFinalX;
    }

    public final int getFinalY()
    {
        return mFinalY;
    }

    /**
     * Returns false only when the scroll had already finished before this call. The frame that
     * reaches the end still returns true, so its position can be read.
     */
    public boolean computeScrollOffset()
    {
        if (mFinished) {
            return false;
        }

        int timePassed = (int)(AnimationUtils.currentAnimationTimeMillis() - mStartTime);

        if (timePassed < mDuration) {
            switch (mMode) {
                case SCROLL_MODE:
                    // The fraction of time elapsed, shaped by the supplied interpolator or by the
                    // viscous curve. With a 200 ms duration at 50 ms, the input is 0.25.
                    float sc = mInterpolator == null ?
                            viscousFluid(timePassed * mDurationReciprocal) : mInterpolator
                            .getInterpolation(timePassed * mDurationReciprocal);

                    mCurrX = mStartX + Math.round(sc * mDeltaX);
                    mCurrY = mStartY + Math.round(sc * mDeltaY);
                    break;
                case FLING_MODE:
                    // Interpolates linearly between neighbouring spline samples. At t = 0.257,
                    // index is 25 and the value lies 70% of the way from sample 25 to sample 26.
                    // Because timePassed is below mDuration, t stays under 1, so index + 1 is
                    // never past 100.
                    final float t = (float) timePassed / mDuration;
                    final int index = (int) (100.0f * t);
                    final float t_inf = index / 100.0f;
                    final float t_sup = (index + 1) / 100.0f;
                    final float d_inf = SPLINE_POSITION[index];
                    final float d_sup = SPLINE_POSITION[index + 1];
                    final float distanceCoef = d_inf + (t - t_inf) / (t_sup - t_inf) * (d_sup - d_inf);

                    mCurrX = mStartX + Math.round(distanceCoef * (mFinalX - mStartX));
                    // Pin to mMinX <= mCurrX <= mMaxX
                    mCurrX = Math.min(mCurrX, mMaxX);
                    mCurrX = Math.max(mCurrX, mMinX);

                    mCurrY = mStartY + Math.round(distanceCoef * (mFinalY - mStartY));
                    // Pin to mMinY <= mCurrY <= mMaxY
                    mCurrY = Math.min(mCurrY, mMaxY);
                    mCurrY = Math.max(mCurrY, mMinY);

                    // A fling can end before its duration once both coordinates reach their final
                    // values.
                    if (mCurrX == mFinalX && mCurrY == mFinalY) {
                        mFinished = true;
                    }

            }
        }
        else
        {
            // At or past the duration, the position snaps to the end and the scroll is marked
            // finished.
            mCurrX = mFinalX;
            mCurrY = mFinalY;
            mFinished = true;
        }
        return true;

    }

    /**
     * dx and dy are offsets from the start point. With a duration of 0, the first
     * computeScrollOffset call jumps straight to the final position.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        mMode = SCROLL_MODE;
        mFinished = false;
        mDuration = duration;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = startX;
        mStartY = startY;
        mFinalX = startX + dx;
        mFinalY = startY + dy;
        mDeltaX = dx;
        mDeltaY = dy;
        mDurationReciprocal = 1.0f / mDuration;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY,
    int minX, int maxX, int minY, int maxY) {
        int velocX = velocityX;
        int velocY = velocityY;
        // Flywheel: while an earlier fling is still running, its current speed is projected onto
        // that fling's direction. It is added only when both axis signs match the new velocity, so
        // a fling in the same direction speeds up rather than restarting.
        if (mFlywheel && !mFinished)
        {
            float oldVel = getCurrVelocity();

            float dx = (float) (mFinalX - mStartX);
            float dy = (float) (mFinalY - mStartY);
            float hyptotenuse = (float) Math.sqrt(dx * dx + dy * dy);

            float ndx = dx / hyptotenuse;
            float ndy = dy / hyptotenuse;

            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            if (Math.signum(velocX) == Math.signum(oldVelocityX) &&
                    Math.signum(velocY) == Math.signum(oldVelocityY))
            {
                velocX += oldVelocityX;
                velocY += oldVelocityY;
            }
        }

        mMode = FLING_MODE;
        mFinished = false;

        float velocity =
                (float) Math.sqrt(velocX * velocX + velocY * velocY);
        mCurrVelocity = velocity;

        // l = ln(0.4·v/800), duration = 1000·e^(l/(D−1)) ms, distance = 800·e^(D·l/(D−1)) px. At v
        // = 2000, l is 0, which gives 1000 ms and 800 px.
        double l = Math.log(START_TENSION * velocity / INFLEXION);
        mDuration = (int) (1000.0 * Math.exp(l / (DECELERATION_RATE - 1.0)));
        int distance = (int) (INFLEXION *
                Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * l));

        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = startX;
        mStartY = startY;

            // A zero velocity avoids dividing by zero. The distance is 0 in that case anyway,
            // because the log of 0 is negative infinity.
            float coeffX = velocity == 0 ? 1f : velocX / velocity;
            float coeffY = velocity == 0 ? 1f : velocY / velocity;

            mMinX = minX;
            mMaxX = maxX;
            mMinY = minY;
            mMaxY = maxY;

            // The end point is clamped here, and computeScrollOffset clamps each frame again, so
            // the position never leaves the given bounds.
            mFinalX = startX + Math.round(distance * coeffX);
            // Pin to mMinX <= mFinalX <= mMaxX
            mFinalX = Math.min(mFinalX, mMaxX);
            mFinalX = Math.max(mFinalX, mMinX);

            mFinalY = startY + Math.round(distance * coeffY);
            // Pin to mMinY <= mFinalY <= mMaxY
            mFinalY = Math.min(mFinalY, mMaxY);
            mFinalY = Math.max(mFinalY, mMinY);


    }

    /**
     * Milliseconds since the last startScroll or fling.
     */
    public int timePassed()
    {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
    }

    /**
     * The input is scaled by 8. Below 1 the curve rises as x − (1 − e^−x). Above 1 it approaches 1
     * exponentially, starting at e^−1, which is where the first piece ends, so the two pieces join
     * without a jump.
     */
    static float viscousFluid(float x)
    {
        x *= sViscousFluidScale;
        float y;
        if (x < 1.0f)
        {
            y = x - (1.0f - (float) Math.exp(-x));
        }
        else
        {
            float start = 0.36787945f;
            y = 1.0f - (float) Math.exp(1.0f - x);
            y = start + y * (1.0f - start);
        }
        y *= sViscousFluidNormalize;
        return y;
    }
}
