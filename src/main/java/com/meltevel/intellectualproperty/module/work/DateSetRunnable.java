/*
 * Applies a picked date on the UI thread: the field code picks the start or end view of the search
 * popup, sets its text, and stores that day's boundary timestamp in the activity's searchParams.
 */
package com.meltevel.intellectualproperty.module.work;

import android.util.Log;
import android.widget.TextView;

import com.meltevel.intellectualproperty.utils.DateUtils;

 class DateSetRunnable implements Runnable {

    final DateSelectListener owner;

    final String date;

     DateSetRunnable(DateSelectListener owner, String date) {
        this.owner = owner;
        this.date =date;
    }

    @Override
    public void run() {
        String timeStr;
        // Only codes 3 and 4, the ones the search popup passes to showDatePicker, do anything; any
        // other code is ignored.
        switch (owner.position) {
            case 3: //开始时间
                if(owner.activity.startDateView == null)
                    return;
                owner.activity.startDateView.setText(DateUtils.formatDayFromString(date));
                // A string shorter than ten characters still updates the label but leaves the
                // stored timestamp unchanged, since substring(0,10) needs ten characters.
                if(date.length() < 10) return;
                timeStr = date.substring(0,10) +" 00:00:00";
                owner.activity.searchParams.setStartTime(Long.parseLong(DateUtils.toTimestamp(timeStr,true)));
                Log.e(owner.activity.tag,"startTime -------> " + timeStr +"开始时间戳 ------> " + DateUtils.toTimestamp(timeStr,true));
                break;
            case 4: //结束时间

                if(owner.activity.endDateView == null)
                    return;
                owner.activity.endDateView.setText(DateUtils.formatDayFromString(date));
                if(date.length() < 10) return;
                timeStr = date.substring(0,10) +" 23:59:59";
                // Long.parseLong throws NumberFormatException if toTimestamp returns a non-numeric
                // string, so the stored end time is only updated on a numeric result.
                owner.activity.searchParams.setOverTime(Long.parseLong(DateUtils.toTimestamp(timeStr,true)));
                Log.e(owner.activity.tag,"endTime -------> " + timeStr +"结束时间戳 ------> " + DateUtils.toTimestamp(timeStr,true));
                break;

        }
    }
}
