package com.meltevel.launchstarter;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logs how long each start-up task's work takes, from begin to end, and on which thread.
 */
public class TaskTrace {
    private static final String TAG = "TaskTrace";
    private static final Map<Class<?>, Long> BEGINS = new ConcurrentHashMap<>();

    public static void begin(Class<?> task) {
        BEGINS.put(task, System.currentTimeMillis());
    }

    public static void end(Class<?> task) {
        Long begin = BEGINS.remove(task);
        if (begin != null) {
            Log.i(TAG, task.getSimpleName() + " took " + (System.currentTimeMillis() - begin)
                    + " ms on " + Thread.currentThread().getName());
        }
    }
}
