/*
 * Writes a picked time into the trajectory activity's start or end text view, chosen by timeType:
 * 3 sets the start and 4 sets the end, and any other value does nothing. TimePickCallback posts
 * this to the UI thread.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

class SetTimeRunnable implements Runnable{

    SetTimeRunnable(TimePickCallback onTimeSelectCallback, String time)
    {
        this.timePickCallback = onTimeSelectCallback;
        this.time = time;
    }

    @Override
    public void run()
    {
        switch(this.timePickCallback.timeType)
        {
        default:
            break;

        // 开始时间
        case 3:
            this.timePickCallback.activity.startTimeTv.setText(this.time);
            break;

        // 结束时间
        case 4:
            this.timePickCallback.activity.endTimeTv.setText(this.time);
            break;
        }
    }

    final TimePickCallback timePickCallback;

    final String  time;
}
