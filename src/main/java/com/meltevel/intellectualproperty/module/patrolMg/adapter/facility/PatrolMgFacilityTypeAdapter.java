package com.meltevel.intellectualproperty.module.patrolMg.adapter.facility;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;

import java.util.List;

/**
 * The point kinds offered by the facility list's title; a tap on a row's container reports its
 * position.
 */
public class PatrolMgFacilityTypeAdapter extends BaseAdapter<String> {

    public PatrolMgFacilityTypeAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void bindItem(BaseHolder holder, String name, int position) {
        holder.setText(R.id.title, name);
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }
}
