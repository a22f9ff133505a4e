/*
 * A five-star rating bar with whole-star steps that reports changes made by the user to an
 * OnStarClickListener as an int level.
 */
package com.meltevel.intellectualproperty.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级评分：每次点选星级回调当前等级（1-5）
 */
public class CustomRatingBar extends RatingBar {

    public interface OnStarClickListener {
        void onStarClick(int level);
    }

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
        setNumStars(5);
        setStepSize(1f);
    }

    public void setOnStarClickListener(final OnStarClickListener listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Ratings set in code arrive with fromUser false and are not reported. The int
                // cast loses nothing because the step size is 1.
                if (fromUser && listener != null) {
                    listener.onStarClick((int) rating);
                }
            }
        });
    }
}
