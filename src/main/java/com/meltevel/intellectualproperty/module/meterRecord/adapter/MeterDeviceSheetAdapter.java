/*
 * Binds each meter in a list to one bottom-sheet row through the project's BaseAdapter: the row
 * shows the meter's name, and taps on the row container are reported by row position.
 */
package com.meltevel.intellectualproperty.module.meterRecord.adapter;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterDevice;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * The meters of the chosen room, in the bottom sheet of the meter reading screen.
 */
public class MeterDeviceSheetAdapter extends BaseAdapter<MeterDevice> {

    public MeterDeviceSheetAdapter(Context context, List<MeterDevice> datas, int resId) {
        super(context, datas, resId);
    }

    @Override
    public void bindItem(BaseHolder holder, MeterDevice item, int position) {
        holder.setText(R.id.title, StringUtils.format(item.getDname()));
        // A new listener is made on every bind, so a reused row reports the position it was last
        // bound to.
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }
}
