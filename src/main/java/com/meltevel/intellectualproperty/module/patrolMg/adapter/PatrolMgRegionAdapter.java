/*
 * Binds each patrol region to a row that shows its name and the value returned by getpName. The
 * row is clickable by position.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRegion;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

public class PatrolMgRegionAdapter extends BaseAdapter<PatrolMgRegion> {

    public PatrolMgRegionAdapter(Context context, List<PatrolMgRegion> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void bindItem(BaseHolder holder, PatrolMgRegion patrolMgRegion, int position) {
        holder.setText(R.id.title, StringUtils.nullToEmpty(patrolMgRegion.getName()));
        holder.setText(R.id.label, StringUtils.nullToEmpty(patrolMgRegion.getpName()));
        // The click listener carries the position, so a tap can be matched back to this region.
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }
}
