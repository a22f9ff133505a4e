/*
 * Screen size in pixels from the application's display metrics, and the fullscreen flag for an
 * activity's window.
 */
package com.meltevel.community.common.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen size and window flags.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Hides the status bar over the activity's window.
     */
    public static void setFullScreen(Activity activity) {
        // Value and mask are both FLAG_FULLSCREEN, so this sets that flag and leaves the window's
        // other flags as they are.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
