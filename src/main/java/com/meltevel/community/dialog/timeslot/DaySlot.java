/*
 * Holds one selectable day as a millisecond timestamp plus its hour slots, and turns a list of
 * days into wheel labels.
 */
package com.meltevel.community.dialog.timeslot;

import com.meltevel.community.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DaySlot {
    private long timeMillis;
    private List<HourRange> hourRanges;

    public DaySlot() {
    }

    /**
     * One Calendar is reused for every entry, and each label is formatted with the "yyyy-MM-dd E"
     * pattern in list order. Null or empty input returns a new empty list rather than null.
     */
    public static List<String> formatDayLabels(List<DaySlot> daySlots) {
        if (daySlots != null && !daySlots.isEmpty()) {
            List<String> dayLabels = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            for (DaySlot daySlot : daySlots) {
                calendar.setTimeInMillis(daySlot.getTimeMillis());
                dayLabels.add(DateUtils.format(calendar.getTime(), "yyyy-MM-dd E"));
            }
            return dayLabels;
        }
        return new ArrayList<>();
    }

    public List<HourRange> getHourRanges() {
        return this.hourRanges;
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    public void setHourRanges(List<HourRange> hourRanges) {
        this.hourRanges = hourRanges;
    }

    public DaySlot(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
