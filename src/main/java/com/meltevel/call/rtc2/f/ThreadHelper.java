package com.meltevel.call.rtc2.f;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs UI callbacks on the main thread: at once when already there, else posted to it.
 */
public class ThreadHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
