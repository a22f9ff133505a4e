/*
 * Shows or hides a view with the fade_and_translate view animations, each starting after a 25 ms
 * offset. show makes the view visible before animating it in. hide keeps the view visible during
 * the out animation and sets it GONE only in the end callback.
 */
package com.meltevel.intellectualproperty.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

import com.meltevel.intellectualproperty.base.R;

/**
 * Desc : 视图动画
 */
public class ViewAnimUtils {

    public static void show(final View view) {
        view.setVisibility(View.VISIBLE);
        // Only property animations started through ViewCompat.animate are cancelled here; an
        // earlier view Animation is replaced by startAnimation.
        ViewCompat.animate(view).cancel();
        final Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_and_translate_in);
        animation.setStartOffset(25L);
        view.startAnimation(animation);
    }


    public static void hide(final View view) {
        ViewCompat.animate(view).cancel();
        final Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_and_translate_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        animation.setStartOffset(25L);
        view.startAnimation(animation);
    }
}
