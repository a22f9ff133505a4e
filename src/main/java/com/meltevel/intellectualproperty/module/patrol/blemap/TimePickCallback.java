/*
 * Receives picked times from TimePickerPopup for one of two activities. Exactly one of activity
 * and wordsActivity is non-null, depending on which constructor was used. onTimeSelected posts
 * SetTimeRunnable or TimeTextUpdater on that activity's UI thread, and timeType decides start or
 * end.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import com.meltevel.intellectualproperty.module.patrol.TimePickerPopup;

class TimePickCallback  implements TimePickerPopup.OnTimeSelectListener {


    @Override
    public void onTimeSelected(String time) {
        // A null activity means the words-detail constructor was used, so wordsActivity is the one
        // that is set.
        if (activity != null) {
            activity.runOnUiThread(new SetTimeRunnable(this, time));
        } else {
            wordsActivity.runOnUiThread(new TimeTextUpdater(this, time));
        }
    }

    final PatrolBleTrajectoryMapActivity  activity;
    final PatrolBleWordsDetailActivity wordsActivity;
    final int timeType;

    TimePickCallback(PatrolBleTrajectoryMapActivity patrolBleTrajectoryMapActivity, int timeType) {
        activity = patrolBleTrajectoryMapActivity;
        wordsActivity = null;
        this.timeType = timeType;
    }

    TimePickCallback(PatrolBleWordsDetailActivity activity, int timeType) {
        this.activity = null;
        this.wordsActivity = activity;
        this.timeType = timeType;
    }
}
