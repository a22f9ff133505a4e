package com.meltevel.community.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;

/**
 * Helpers for the draggable list panel of Dialog2.
 */
public final class PanelUtils {

    private static final long DURATION = 200;

    private PanelUtils() {
    }

    /**
     * Animates the view's layout height from its current value to targetHeight.
     */
    public static void animateHeight(final View view, final int targetHeight, Animation.AnimationListener listener) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final int startHeight = params.height;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                params.height = startHeight + (int) ((targetHeight - startHeight) * interpolatedTime);
                view.setLayoutParams(params);
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * True when the list shows its first row from the top (or has no rows).
     */
    public static boolean isAtTop(AbsListView listView) {
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }
}
