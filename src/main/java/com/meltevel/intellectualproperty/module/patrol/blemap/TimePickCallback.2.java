package com.meltevel.intellectualproperty.module.patrol.blemap;

import com.meltevel.intellectualproperty.module.patrol.TimePickerPopup;

/**
 * Sends the picked time to the UI thread. timeType is 3 for start and 4 for end.
 */
class TimePickCallback implements TimePickerPopup.OnTimeSelectListener {
    final PatrolBleWordsDetailActivity activity;
    final int timeType;

    TimePickCallback(PatrolBleWordsDetailActivity activity, int timeType) {
        this.activity = activity;
        this.timeType = timeType;
    }

    @Override
    public void onTimeSelected(final String time) {
        activity.runOnUiThread(new TimeTextUpdater(this, time));
    }
}
