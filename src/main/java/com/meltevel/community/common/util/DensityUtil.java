/*
 * Converts dp and sp to whole pixels using the display metrics of the app's resources; sp also
 * follows the user's font scale.
 */
package com.meltevel.community.common.util;

import android.util.TypedValue;

/**
 * dp and sp to pixels on the app's display.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 10.5dp at density 1.5 is 15.75, which gives 16.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Utils.getApp().getResources().getDisplayMetrics()));
    }

    public static int sp2px(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Utils.getApp().getResources().getDisplayMetrics()));
    }
}
