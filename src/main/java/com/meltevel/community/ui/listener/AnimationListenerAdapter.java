package com.meltevel.community.ui.listener;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing; override only what is needed.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
