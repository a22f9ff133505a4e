/*
 * Checks that rangeStart gives today's midnight in epoch seconds for 1, steps back 3, 7 and 30
 * days for 2 to 4, and returns 0 for -1 and 5.
 */
package com.meltevel.intellectualproperty.module.work.filtrate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The work-order filter's date ranges: today, 3, 7 and 30 days back, nothing for an unchecked item. */
public class DateRangeUtilsTest {

    @Test
    public void rangesStepBackFromTodayAndUncheckedGivesZero() {
        long today = DateRangeUtils.rangeStart(1);
        // Midnight in UTC+8 is 8 hours before a UTC day boundary, so adding 28,800 s lands on a
        // multiple of 86,400.
        assertEquals(0, (today + 8 * 3600) % 86400);
        assertEquals(today - 3 * 86400, DateRangeUtils.rangeStart(2));
        assertEquals(today - 7 * 86400, DateRangeUtils.rangeStart(3));
        assertEquals(today - 30 * 86400, DateRangeUtils.rangeStart(4));
        assertEquals(0, DateRangeUtils.rangeStart(-1));
        assertEquals(0, DateRangeUtils.rangeStart(5));
    }
}
