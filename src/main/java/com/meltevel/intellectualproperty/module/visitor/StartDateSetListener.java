/*
 * Receives the date chosen in the start-date picker, stores it as the activity's startDate and
 * shows it formatted in the dialog's start text view.
 */
package com.meltevel.intellectualproperty.module.visitor;

import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.weiget.dialog.listener.DateSelectListener;

import java.util.Date;

class StartDateSetListener implements DateSelectListener {
        final StartDateClickListener clickListener;
        StartDateSetListener(StartDateClickListener clickListener){
            this.clickListener=clickListener;
        }
        @Override
        public void onDateSelected(Date date) {
            clickListener.bindListener.filterListener.activity.startDate=date;
            // Formatting reads the field that was just written, so the text matches the value
            // searchByDate will use.
            clickListener.textView.setText(DateUtils.formatDay(clickListener.bindListener.filterListener.activity.startDate));

        }
    }
