/*
 * Formats timestamps through StringUtils: formatTime to the minute, and formatDate as the date
 * part cut from that text.
 */
package com.meltevel.intellectualproperty.utils;

/**
 * 时间显示：formatTime 到分钟，formatDate 到日
 */
public class TimeUtils {

    public static String formatTime(long time) {
        return StringUtils.formatTime(time);
    }

    public static String formatTime(String time) {
        return StringUtils.formatTime(time);
    }

    public static String formatDate(long time) {
        // Keeps the text before the first space. A non-numeric string without spaces comes back
        // whole, and an empty string stays empty.
        return formatTime(time).split(" ")[0];
    }

    public static String formatDate(String time) {
        return formatTime(time).split(" ")[0];
    }
}
