package com.meltevel.community.common.util;

import android.os.Build;

/**
 * Facts about the phone, sent with the login.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Android version, e.g. "12".
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The SDK level of the system (sent as buildSdkVersion).
     */
    public static int getDeviceType() {
        return Build.VERSION.SDK_INT;
    }
}
