/*
 * Takes the string picked in the time picker and hands it, with the activity and the date type, to
 * a DateUpdateTask run on the activity's UI thread.
 */
package com.meltevel.intellectualproperty.module.work;

import com.meltevel.intellectualproperty.module.patrol.TimePickerPopup;

class DateSelectCallback implements TimePickerPopup.OnTimeSelectListener {
    final  RepairInfoActivity activity;
    final int dateType;

    DateSelectCallback(RepairInfoActivity activity,int dateType) {
        this.activity = activity;
        this.dateType = dateType;
    }

    @Override
    public void onTimeSelected(String second) {

        activity.runOnUiThread(new DateUpdateTask(this,second));

    }
}
