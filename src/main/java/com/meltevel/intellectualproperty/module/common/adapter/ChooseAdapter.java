/*
 * Shows each string in the label view and reports taps on the row container by position through
 * the base adapter's PositionClickListener.
 */
package com.meltevel.intellectualproperty.module.common.adapter;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;

import java.util.List;

public class ChooseAdapter extends BaseAdapter<String> {

    public ChooseAdapter(Context context, List<String> datas, int resId) {
        super(context, datas, resId);
    }

    @Override
    public void bindItem(BaseHolder holder, String item, int position) {
        holder.setText(R.id.label, item);
        // The position is captured when the row is bound, so a tap reports that index.
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }

}
