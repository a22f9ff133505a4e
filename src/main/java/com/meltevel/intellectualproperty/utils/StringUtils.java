/*
 * Holds null-tolerant string helpers: emptiness checks, mobile and MAC validation, joining, MAC
 * formatting and timestamp formatting. Every timestamp path ends in the private format, which
 * treats small values as seconds and formats in Locale.CHINA with the default time zone.
 * DateFormatUtils, RegexUtils and TimeUtils delegate to these methods.
 */
package com.meltevel.intellectualproperty.utils;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、校验手机号与MAC地址、拼接、时间格式化
 */
public class StringUtils {

    /**
     * One, then a digit from 3 to 9, then nine more digits, 11 in total: 13800000000 matches and
     * 12800000000 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MAC = Pattern.compile("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Empty or made only of whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        // Whitespace here means what trim removes, that is characters up to U+0020.
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String text) {
        // Input is trimmed first, so " 13800000000 " passes; isMacAddress does no trimming.
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isValidPhone(String text) {
        return isMobile(text);
    }

    /**
     * MAC 地址的冒号形式，如 AA:BB:CC:DD:EE:FF
     */
    public static boolean isMacAddress(String text) {
        return text != null && MAC.matcher(text).matches();
    }

    public static String join(Collection<?> items, char separator) {
        return join(items, String.valueOf(separator));
    }

    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // A separator is added only when the builder already holds text, so leading items
                // that print as empty leave none: ["", "a", "b"] with "," gives "a,b". Null items
                // print as "null".
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }

    public static String format(String text) {
        return nullToEmpty(text);
    }

    /**
     * 无冒号的 12 位 MAC 转成 AA:BB:CC:DD:EE:FF，其他原样返回
     */
    public static String formatMac(String mac) {
        // Only a 12-character string without colons is reformatted: "aabbccddeeff" becomes
        // "AA:BB:CC:DD:EE:FF". Any other input returns as it is, and null becomes "".
        if (mac == null || mac.length() != 12 || mac.contains(":")) {
            return nullToEmpty(mac);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(mac, i, i + 2);
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(String time) {
        // Only strings made entirely of digits after trimming are parsed; "-1" or "1.5" come back
        // unchanged.
        return isNumber(time) ? formatTime(Long.parseLong(time.trim())) : nullToEmpty(time);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTimestamp(long time) {
        return formatDateTime(time);
    }

    /**
     * Server times come in seconds, some in milliseconds: values below 10^11 are taken as
     * seconds.
     */
    private static String format(long time, String pattern) {
        // Example: 1500000000 is below 10^11, so it is taken as seconds and becomes 1500000000000
        // ms; 1500000000000 is used as it is.
        long millis = time < 100000000000L ? time * 1000 : time;
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe to
        // share.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static boolean isNumber(String text) {
        // Null and empty strings are not numbers.
        return text != null && text.trim().matches("\\d+");
    }
}
