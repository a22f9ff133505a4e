package com.meltevel.intellectualproperty.module.patrolMg.adapter.workbench;

import android.app.Activity;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Single-choice list of answer terms: only the row whose position equals selectedPosition is shown
 * checked.
 */
public class PatrolMgAnswerOptionAdapter extends BaseAdapter<PatrolMgClock.Record.Item.Term> {

    private int selectedPosition;

    public PatrolMgAnswerOptionAdapter(Activity activity, List<PatrolMgClock.Record.Item.Term> list, int selectedPosition, int layout) {
        super(activity, list, layout);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void bindItem(BaseHolder holder, final PatrolMgClock.Record.Item.Term item, final int position) {
        holder.setText(R.id.title, StringUtils.nullToEmpty(item.getName()));

        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
        // Every row's check state comes from selectedPosition, so a full refresh unchecks the row
        // chosen before.
        // The listener of the row's previous bind is removed first, so setting the state does not
        // report a change; a tap on the chosen row keeps it chosen, and the refresh ticks it again.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedPosition == position);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectedPosition = position;
                // The refresh is posted so it runs after this check-change callback returns, not
                // while the rows are still dispatching it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
