/*
 * Hides the day column of a DatePicker so that only the year and month can be picked.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * DatePicker 的显示调整
 */
public class DatePickerUtils {

    /**
     * 隐藏"日"列，只选年月
     */
    public static void hideDayPicker(DatePicker datePicker) {
        // Looks up the platform's own "day" view id; getIdentifier returns 0 when no such id
        // exists.
        int id = Resources.getSystem().getIdentifier("day", "id", "android");
        View day = id != 0 ? datePicker.findViewById(id) : null;
        // The picker's layout may not contain that view, so it is hidden only when it is actually
        // found.
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }
}
