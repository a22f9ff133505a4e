package com.meltevel.intellectualproperty.module.common.adapter;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.UnitBean;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

public class UnitSheetAdapter extends BaseAdapter<UnitBean> {

    public UnitSheetAdapter(Context context, List<UnitBean> datas, int resId) {
        super(context, datas, resId);
    }

    @Override
    public void bindItem(BaseHolder holder, UnitBean item, int position) {
        // The building name goes through StringUtils.format instead of being shown raw. Clicks
        // report the row position to the base listener.
        holder.setText(R.id.title, StringUtils.format(item.getBuName()));
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }

}
