/*
 * Binds each workbench menu entry to a row that shows its title text resource and its icon.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.em.patrolMg.view.PatrolMgEm;

import java.util.List;

public class PatrolMgAdapter extends BaseAdapter<PatrolMgEm> {

    public PatrolMgAdapter(Context context, List<PatrolMgEm> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void bindItem(BaseHolder holder, PatrolMgEm data, int position) {
        holder.setTextRes(R.id.name, data.titleRes);
        holder.setImageResource(R.id.icon, data.iconRes);
        // The row container's click listener carries the position, so a tap can be matched back to
        // this entry in the list.
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }
}
