package com.meltevel.community.common.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the Application for the library's static helpers; AppBootstrap.init sets it at start.
 */
public final class Utils {

    private static Application app;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
