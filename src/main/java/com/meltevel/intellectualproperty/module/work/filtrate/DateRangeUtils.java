package com.meltevel.intellectualproperty.module.work.filtrate;

public class DateRangeUtils {

    //当前日期
    private static long todayStart() {
        // Floors to the day boundary in China time (UTC+8), in seconds, then converts back to UTC.
        // Example: 1,000,000,000,000 ms gives 1,000,028,800, then 999,993,600, then 999,964,800.
        return (System.currentTimeMillis() / 1000 + 8 * 3600) / 86400 * 86400 - 8 * 3600;
    }

    //近3天
    private static long daysAgo3() {
        return DateRangeUtils.todayStart() - 86400 * 3;
    }

    private static long daysAgo30() {
        return DateRangeUtils.todayStart() - 86400 * 30;
    }

    private static long daysAgo7() {
        return DateRangeUtils.todayStart() - 86400 * 7;
    }

    /**
     * Values are seconds. Any n outside 1 to 4, including the -1 used for an unchecked item,
     * returns 0.
     */
    public static long rangeStart(int n) {
        switch (n) {
            case 1:
                return todayStart();
            case 2:
                return daysAgo3();
            case 3:
                return daysAgo7();
            case 4:
                return daysAgo30();
        }
        return 0;
    }
}
