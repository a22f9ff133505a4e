/*
 * Shows each meter type's label as one bottom-sheet row and reports taps on the row container with
 * that row's position through the base adapter.
 */
package com.meltevel.intellectualproperty.module.meterRecord.adapter;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.em.meterRecord.data.MeterRecordTypeEm;

import java.util.List;

/**
 * The meter types (water, electricity, gas), in the bottom sheet of the meter reading screen.
 */
public class MeterTypeSheetAdapter extends BaseAdapter<MeterRecordTypeEm> {

    public MeterTypeSheetAdapter(Context context, List<MeterRecordTypeEm> datas, int resId) {
        super(context, datas, resId);
    }

    @Override
    public void bindItem(BaseHolder holder, MeterRecordTypeEm item, int position) {
        holder.setText(R.id.title, item.label);
        // The listener is made on each bind, so a reused row carries the position it was last
        // bound to.
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }
}
