/*
 * Fills the date-filter dialog. It shows the activity's current start and end dates in the two
 * text views, and it attaches click handlers for picking each date and for running the search. It
 * keeps the FilterClickListener, which reaches the activity, and the PickerItem, so the handlers
 * it creates can read and write the activity's dates and dismiss the dialog.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;
import com.meltevel.intellectualproperty.weiget.dialog.listener.ContentInitializer;

class DialogBindListener implements ContentInitializer {
        final FilterClickListener filterListener;
        final  PickerItem pickerItem ;
        DialogBindListener(FilterClickListener listener,PickerItem item){
            this.filterListener=listener;
            this.pickerItem=item;
        }
        @Override
        public void initContent(DialogHolder holder) {
            TextView startView = holder.getView().findViewById(R.id.startTime);
            TextView endView = holder.getView().findViewById(R.id.endTime);
            TextView searchView = holder.getView().findViewById(R.id.search);
            // A null date shows as empty text. The dates live on the activity, so reopening the
            // dialog shows the dates last chosen.
            if(filterListener.activity.startDate!=null){
                startView.setText(DateUtils.formatDay(filterListener.activity.startDate));
            }else {
                startView.setText("");
            }

            if(filterListener.activity.endDate!=null){
                endView.setText(DateUtils.formatDay(filterListener.activity.endDate));
            }else {
                endView.setText("");
            }
            startView.setOnClickListener(new StartDateClickListener(this,startView));
            endView.setOnClickListener(new EndDateClickListener(this,endView));
            searchView.setOnClickListener(new SearchClickListener(this));

        }

    }
