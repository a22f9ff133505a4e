/*
 * Applies a picked date on the UI thread: it writes the formatted day into the start or end view
 * of the search popup. When the picked string has at least ten characters, it also stores a
 * whole-day timestamp bound in the activity's shared filter. Type 3 sets the start bound at
 * midnight and type 4 sets the end bound at 23:59:59; any other type changes nothing.
 */
package com.meltevel.intellectualproperty.module.work;

import android.util.Log;
import android.widget.TextView;

import com.meltevel.intellectualproperty.utils.DateUtils;

class DateUpdateTask implements Runnable {
    final DateSelectCallback dateSelectCallback;
    final  String date;

    DateUpdateTask(DateSelectCallback dateSelectCallback, String date) {
        this.dateSelectCallback = dateSelectCallback;
        this.date = date;
    }

    @Override
    public void run() {
        // 3: start date, 4: end date
        switch (dateSelectCallback.dateType) {
            case 3: {
                TextView startDateView = dateSelectCallback.activity.startDateView;
                // Returns without touching the filter while the search popup has not yet bound
                // this view.
                if (startDateView == null) return;
                startDateView.setText(DateUtils.formatDayFromString(date));

                // Shorter strings still update the text but leave the filter bound as it was.
                if (date.length() >= 10) {
                    // Keeps only the first ten characters, the day part, and pins the time to the
                    // start of that day.
                    String startTime = date.substring(0, 10) + " 00:00:00";
                    dateSelectCallback.activity.filter.setStartTime(Long.parseLong(DateUtils.toTimestamp(startTime, true)));
                    Log.e(dateSelectCallback.activity.tag, "startTime -------> " + startTime
                            + "开始时间戳 ------> " + DateUtils.toTimestamp(startTime, true));
                }
                break;
            }
            case 4: {
                TextView endDateView = dateSelectCallback.activity.endDateView;
                if (endDateView == null) return;
                endDateView.setText(DateUtils.formatDayFromString(date));

                if (date.length() >= 10) {
                    // The end bound runs to the day's last second, so picking one day for both
                    // start and end still gives an end later than the start and passes the check
                    // in the filter popup.
                    String endTime = date.substring(0, 10) + " 23:59:59";
                    dateSelectCallback.activity.filter.setOverTime(Long.parseLong(DateUtils.toTimestamp((endTime), true)));
                    Log.e(dateSelectCallback.activity.tag, "endTime -------> " + endTime
                            + "结束时间戳 ------> " + DateUtils.toTimestamp((endTime),true));
                }

                break;
            }
        }

    }
}
