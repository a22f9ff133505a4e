package com.meltevel.community.common.weiget.date.listener;

import com.meltevel.community.common.weiget.date.TimePickerDialog;

/**
 * Receives the time picked, in milliseconds (seconds set to 0).
 */
public interface TimeSetCallback {
    void onTimeSet(TimePickerDialog timePickerView, long millseconds);
}
