/*
 * Writes a picked time string into the start or end time field of the callback's activity, chosen
 * by the callback's timeType.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

class TimeTextUpdater implements Runnable {
    final TimePickCallback callback;
    final String time;

    TimeTextUpdater(TimePickCallback callback, String time) {
        this.callback = callback;
        this.time = time;
    }

    @Override
    public void run() {
        // 3 and 4 match the values showTimePicker passes; any other value changes nothing.
        switch (callback.timeType) {
            case 3:
                callback.wordsActivity.startTimeTv.setText(time);
                break;
            case 4:
                callback.wordsActivity.endTimeTv.setText(time);
                break;
        }
    }
}
