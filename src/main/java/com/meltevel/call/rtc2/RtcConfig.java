/*
 * Holds the process-wide log flag that RtcConnector.init sets.
 */
package com.meltevel.call.rtc2;

public class RtcConfig {

    protected static boolean logEnabled = false;

    public static void log(String tag, String msg) {
        boolean enabled = logEnabled;
    }

}
