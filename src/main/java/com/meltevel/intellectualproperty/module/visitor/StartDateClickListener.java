/*
 * Opens a date picker seeded with the activity's current start date and passes the choice to a
 * StartDateSetListener, which writes it back.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.view.View;
import android.widget.TextView;

import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;

class StartDateClickListener implements View.OnClickListener {
        final DialogBindListener bindListener;
        final TextView textView;
        StartDateClickListener(DialogBindListener bindListener,TextView view){
            this.bindListener=bindListener;
            this.textView=view;
        }
        @Override
        public void onClick(View v) {
            // The picker gets startDate even when it is still null, and textView is kept so the
            // set listener can update the dialog.
            DialogHelper.showFullDatePicker(bindListener.filterListener.activity, bindListener.filterListener.activity.startDate, new StartDateSetListener(this));
        }
    }
