/*
 * Handles the title bar's filter button by building a new date-search dialog on each click,
 * filling it through DialogBindListener and showing it. The dialog is anchored to the top and
 * expanded, with content height set to wrap content. Its top margin is the title bar height plus
 * the status bar height, so it opens just below the title bar.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.intellectualproperty.weiget.dialog.DialogBuilder;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.content.LayoutDialogContent;

class FilterClickListener implements View.OnClickListener {
        final  VisitorRecordActivity activity;
        FilterClickListener(VisitorRecordActivity activity){
            this.activity =activity;
        }

        @Override
        public void onClick(View v) {
            LayoutDialogContent content = new LayoutDialogContent(R.layout.layout_dialog_top_date_search);

            DialogBuilder builder = PickerItem.newBuilder(activity);
            builder.setContent(content);
            builder.setExpanded(true);
            builder.setGravity(Gravity.TOP);
            // The dialog is marked non-cancelable, and SearchClickListener dismisses it after a
            // search.
            builder.setCancelable(false);
            //边距
            builder.setMargin(0,(int) activity.getResources()
                    .getDimension(R.dimen.title_bar_height) + StatusBarUtils.getStatusBarHeight(activity),0,0);
            builder.setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            final PickerItem pickerItem = builder.create();
            DialogBindListener bindListener= new DialogBindListener(this,pickerItem);
            // Content is bound before show(), so the views already hold the dates and listeners
            // when the dialog appears.
            bindListener.initContent(content);
            pickerItem.show();
        }
    }
