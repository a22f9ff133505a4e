/*
 * Bridges the time picker to the activity: each picked date is handed, with the field code given
 * at construction, to a DateSetRunnable posted to the UI thread.
 */
package com.meltevel.intellectualproperty.module.work;

import com.meltevel.intellectualproperty.module.patrol.TimePickerPopup;

 class DateSelectListener implements TimePickerPopup.OnTimeSelectListener {

    final RepairInfoActivity1 activity;
    final int position;

     DateSelectListener(RepairInfoActivity1 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onTimeSelected(String date) {
        activity.runOnUiThread(new DateSetRunnable(this,date));
    }
}
