/*
 * Binds each clock record to a row that shows its plan time as the title and its plan name as the
 * label, with null values shown as empty text, and makes the row container report taps through a
 * listener built with the row's position.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter.workbench;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.utils.StringUtils;

public class PatrolMgClockRecordAdapter extends BaseAdapter<PatrolMgClock.Record> {

    @Override
    public void bindItem(BaseHolder holder, PatrolMgClock.Record item, int position) {
        holder.setText(R.id.title, StringUtils.nullToEmpty(item.getPlanTimeStr()));
        holder.setText(R.id.label, StringUtils.nullToEmpty(item.getPlanName()));
        holder.setOnClickListener(R.id.container, new BaseAdapter.PositionClickListener(position));
    }

    protected PatrolMgClockRecordAdapter() {
        // Passes a null activity, a null list and layout 0 to the base; the constructor is
        // protected, so only subclasses or this package can create the adapter.
        super(null, null, 0);
    }
}
