/*
 * Converts between date-time text, Date objects and Unix timestamps held as strings or longs,
 * using SimpleDateFormat patterns in the default time zone. SimpleDateFormat is not thread-safe,
 * so parseDateTime reuses a per-thread instance from DATE_TIME_FORMAT, while the other methods
 * build a new formatter on each call. Several paths swallow parse errors: parseToUnixSeconds
 * returns null, toTimestamp returns "0" and parseDateTime returns null, so callers must check the
 * results.
 */
package com.meltevel.intellectualproperty.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 日期格式化，方便多线程下使用
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new
            ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                }
            };

    /**
     * Per-thread date-only formatter; initialValue creates one instance the first time each thread
     * calls get.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new
            ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return new SimpleDateFormat("yyyy-MM-dd");
                }
            };

    /**
     * Expects the dash-separated layout yyyy-MM-dd-HH-mm-ss. It keeps the first ten digits of the
     * millisecond value as seconds, e.g. 1700000000123 becomes "1700000000". On a parse failure
     * the trace is printed and null is returned.
     */
    public static String parseToUnixSeconds(String date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);


        String timestamp = null;

        try {
            timestamp = String.valueOf(format.parse(date).getTime()).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return timestamp;
    }


    /**
     * A new formatter is built from the caller's pattern on every call, so any valid pattern
     * works; an invalid pattern makes the constructor throw IllegalArgumentException.
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat settleFormat = new SimpleDateFormat(format);
        return settleFormat.format(date);
    }

    //格式化时间成 yyyy-mm-dd
    public static String formatDayFromString(String dateString) {
        // The input goes through parseDateTime, so it must use yyyy-MM-dd HH:mm:ss; when that
        // parse fails the null Date makes format throw.
        return new SimpleDateFormat("yyyy-MM-dd").format(parseDateTime(dateString));
    }

    public static String formatDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 格式的时间转成相应的unix时间戳
     */
    public static String toTimestamp(String dateStr, boolean isSec) {
        long millis = 0L;

        // Null, empty or blank input means the current time.
        if (null == dateStr || "".equals(dateStr.trim())) {
            millis = System.currentTimeMillis();
        } else {
            SimpleDateFormat format = null;

            dateStr = dateStr.trim();

            //判断格式：yyyy-MM-DD 和 yyyy-MM-DD HH:mm:ss两种
            if (dateStr.length() == 10) {
                // Only a trimmed length of exactly 10 selects the date-only pattern; any other
                // length is parsed as date plus time.
                format = new SimpleDateFormat("yyyy-MM-dd");
            } else {
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }

            // A parse failure is ignored and leaves millis at 0, so the result is "0".
            try {
                millis = format.parse(dateStr).getTime();
            } catch (Exception e) {
            }
        }

        // Seconds are cut off, not rounded, e.g. 1700000000999 ms gives "1700000000".
        return Long.toString(isSec ? millis / 1000 : millis);
    }

    public static String formatTimestamp(Long timestamp) {
        return formatTimestampWithOptions(timestamp, true, false);
    }

    /**
     * A null, zero or negative timestamp formats the current time instead. inMillis adds the .SSS
     * milliseconds field to the pattern.
     */
    public static String formatTimestampWithOptions(Long timestamp, boolean isSec, boolean inMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (inMillis) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }

        Date time = null;

        if (null == timestamp || timestamp <= 0) {
            time = new Date();
        } else {
            long millis = timestamp;

            if (isSec) {
                // With isSec the value is treated as seconds, e.g. 1700000000 becomes
                // 1700000000000 ms before it is formatted.
                millis = millis * 1000;
            }

            try {
                time = new Date(millis);

            } catch (Exception e) {
                return "";
            }
        }

        return format.format(time);
    }

    public static String formatTimestampString(String timestamp) {
        return formatTimestampStringWithOptions(timestamp, true, false);
    }

    /**
     * Works like formatTimestampWithOptions, but for a decimal string. Blank input formats the
     * current time.
     */
    public static String formatTimestampStringWithOptions(String timestamp, boolean isSec, boolean inMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (inMillis) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }

        Date time = null;

        if (null == timestamp || "".equals(timestamp.trim())) {
            time = new Date();
        } else {
            long millis = 0L;

            timestamp = timestamp.trim();

            try {
                // Non-numeric text is ignored and leaves millis at 0, so it formats the epoch
                // instant in local time, not the current time.
                millis = Long.parseLong(timestamp);
            } catch (Exception e) {
            }

            try {
                if (isSec) {
                    millis = millis * 1000;
                }

                time = new Date(millis);

            } catch (Exception e) {
                return "";
            }
        }

        return format.format(time);
    }

    /**
     * Whole seconds since the epoch as text, truncated.
     */
    public static String currentTimestampString() {
        return "" + System.currentTimeMillis() / 1000;
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Reuses this thread's formatter, so no SimpleDateFormat is built per call. Text that does not
     * begin with the yyyy-MM-dd HH:mm:ss layout yields null.
     */
    public static Date parseDateTime(String dateTimeText) {
        try {
            return DATE_TIME_FORMAT.get().parse(dateTimeText);
        } catch (ParseException ex) {
            return null;
        }
    }

}
