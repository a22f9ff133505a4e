/*
 * Receives the date chosen in the end-date picker, stores it as the activity's endDate and shows
 * it formatted in the dialog's end text view.
 */
package com.meltevel.intellectualproperty.module.visitor;

import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.weiget.dialog.listener.DateSelectListener;

import java.util.Date;

class EndDateSetListener implements DateSelectListener {

        final EndDateClickListener clickListener;
        EndDateSetListener(EndDateClickListener clickListener){
            this.clickListener=clickListener;
        }
        @Override
        public void onDateSelected(Date date) {
            clickListener.bindListener.filterListener.activity.endDate=(date);
            // Formatting reads the field that was just written, so the text matches the value
            // searchByDate will use.
            clickListener.textView.setText(DateUtils.formatDay(clickListener.bindListener.filterListener.activity.endDate));
        }
    }
