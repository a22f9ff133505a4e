package com.meltevel.launchstarter;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logs the time the app spends starting: from startTrace to endTrace of the same class.
 */
public class LaunchTimer {
    private static final String TAG = "LaunchTimer";
    private static final Map<Class<?>, Long> STARTS = new ConcurrentHashMap<>();

    public static void startTrace(Class<?> owner) {
        STARTS.put(owner, System.currentTimeMillis());
    }

    public static void endTrace(Class<?> owner) {
        Long start = STARTS.remove(owner);
        if (start != null) {
            Log.i(TAG, owner.getSimpleName() + " launch cost " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
