/*
 * Callback that receives the date picked in a date dialog.
 */
package com.meltevel.intellectualproperty.weiget.dialog.listener;

import java.util.Date;

/**
 * 选定日期（当天 00:00:00）
 */
public interface DateSelectListener {
    void onDateSelected(Date date);
}
