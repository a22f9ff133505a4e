/*
 * Runs the activity's date search and then dismisses the filter dialog. searchByDate checks the
 * dates itself, so the dialog closes even when that check shows an error toast.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
        final DialogBindListener bindListener;
        SearchClickListener(DialogBindListener bindListener){
            this.bindListener=bindListener;
        }
        @Override
        public void onClick(View v) {
            bindListener.filterListener.activity.searchByDate();
            bindListener.pickerItem.dismiss();

        }
    }
