/*
 * Callback receiving the picked time as a formatted string.
 */
package com.meltevel.intellectualproperty.weiget.dialog.listener;

/**
 * 选定时间，格式由 TimePickerUtils.getTime 给出
 */
public interface OnTimeSelectedListener {
    void onTimeSelected(String time);
}
