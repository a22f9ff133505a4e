/*
 * Reads the manufacturer from Build.MANUFACTURER, renaming the value "360" to "M360", and compares
 * it with one fixed manufacturer name using a case-sensitive equals.
 */
package com.meltevel.intellectualproperty.utils;

import android.os.Build;

public class DeviceUtils {
    /**
     * 获取手机厂商，360返回M360
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equals("360")) {
            manufacturer = "M360";
        }
        return manufacturer;
    }

    /**
     * 判断是否为小米设备
     */
    public static boolean isXiaomiDevice() {
        String manufacturer = getManufacturer();
        if (manufacturer != null) {
            // Exact, case-sensitive match; any other spelling returns false.
            return manufacturer.equals("Xiaomi");
        } else {
            return false;
        }
    }
}
