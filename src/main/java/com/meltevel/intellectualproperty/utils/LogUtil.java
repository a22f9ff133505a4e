/*
 * Logs messages tagged with the caller's class, method and line, read from the current thread's
 * stack. Only error produces output; debug computes the location and returns without logging. The
 * public tag and enabled fields act as global switches.
 */
package com.meltevel.intellectualproperty.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    public static String tag = "property";
    public static boolean enabled = true;

    public static void debug(Object msg) {
        log("d", msg);
    }

    public static void error(Object msg) {
        log("e", msg);
    }

    private static StackTraceElement getCallerElement() {
        StackTraceElement[] stElements = Thread.currentThread().getStackTrace();
        // Index 5 holds only for calls that enter through debug or error. Adding another wrapper
        // method shifts which frame is reported; a shorter stack gives its last frame.
        return stElements[Math.min(5, stElements.length - 1)];
    }

    private static String formatLocation(StackTraceElement elem) {
        String className = elem.getClassName();
        String classNameShort = className.substring(className.lastIndexOf(".") + 1);
        String methodName = elem.getMethodName();
        int line = elem.getLineNumber();
        String loc = String.format("%s.%s(Line:%d)", classNameShort, methodName, line);
        if (!TextUtils.isEmpty(tag))
            return tag + ":" + loc;
        return loc;
    }

    private static void log(String rank, Object msgObj) {
        if (!enabled)
            return;
        // Appending to "" turns a null message into the text "null" instead of failing.
        String msg = msgObj + "";
        StackTraceElement elem = getCallerElement();
        String location = formatLocation(elem);
        switch (rank) {
            case "i":
                break;
            case "d":
                break;
            case "w":
                break;
            case "e":
                // The location string becomes the Log tag and the message becomes the body.
                Log.e(location, msg);
                break;
            default:
                break;
        }
    }
}
