/*
 * Formats durations for display: minutes become day/hour/minute text in Chinese, and seconds
 * become zero-padded HH:mm clock text.
 */
package com.meltevel.intellectualproperty.utils;

public class DurationFormatter {
    /**
     * Non-positive input shows as one minute. Larger units appear only when needed, e.g. 1500 is
     * 25 hours and 0 minutes, which becomes 1 day, 1 hour, 0 minutes.
     */
    public static String formatDuration(int minute) {
        if (minute <= 0) {
            return "1分钟";
        }
        int minutes = minute % 60;
        int hours = minute / 60;
        int days = hours / 24;
        if (days == 0) {
            if (hours == 0) {
                return minutes + "分钟";
            } else {
                return hours + "小时" + minutes + "分钟";
            }
        } else {
            hours = hours % 24;
            return days + "天" + hours + "小时" + minutes + "分钟";
        }

    }

    /**
     * Leftover seconds are dropped and hours are not capped at 24, e.g. 3725 s is 62 min, giving
     * "01:02". Non-positive input returns "0".
     */
    public static String formatDurationClock(int seconds) {
        if (seconds <= 0) {
            return "0";
        }
        int minutes = seconds / 60;
        int hours;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        } else {
            hours = 0;
        }
        String minutesText = String.format("%02d", minutes);
        String hoursText = String.format("%02d", hours);
        return hoursText + ":" + minutesText;
    }
}
