/*
 * Formats a timestamp as date and time through StringUtils.formatDateTime.
 */
package com.meltevel.intellectualproperty.utils;

/**
 * 日期时间显示（yyyy-MM-dd HH:mm:ss）
 */
public class DateFormatUtils {

    public static String formatDateTime(long time) {
        return StringUtils.formatDateTime(time);
    }
}
