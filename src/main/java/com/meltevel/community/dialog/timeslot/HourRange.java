/*
 * Stores one hour slot as a start and an end hour of the day, and formats lists of slots as
 * "HH:mm-HH:mm" labels.
 */
package com.meltevel.community.dialog.timeslot;

import com.meltevel.community.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HourRange {
    private int startHour;
    private int endHour;

    /**
     * A single Calendar with minutes zeroed is moved to each slot's start hour and then its end
     * hour. A slot from 23 to 0 therefore prints "23:00-00:00". Null or empty input yields a new
     * empty list.
     */
    public static List<String> formatRangeLabels(List<HourRange> hourRanges) {
        if (hourRanges != null && !hourRanges.isEmpty()) {
            List<String> labels = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MINUTE, 0);
            for (HourRange hourRange : hourRanges) {
                calendar.set(Calendar.HOUR_OF_DAY, hourRange.getStartHour());
                String start = DateUtils.format(calendar.getTime(), "HH:mm");
                calendar.set(Calendar.HOUR_OF_DAY, hourRange.getEndHour());
                String end = DateUtils.format(calendar.getTime(), "HH:mm");
                labels.add(String.format("%s-%s", start, end));
            }
            return labels;
        } else {
            return new ArrayList<>();
        }
    }

    public int getStartHour() {
        return this.startHour;
    }

    public int getEndHour() {
        return this.endHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }
}
