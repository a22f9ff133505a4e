/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
