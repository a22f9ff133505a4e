/*
 * Lists DeviceMeterType names with one title per row; a tap on a row's container is reported
 * through the adapter's item-child click listener.
 */
package com.meltevel.intellectualproperty.module.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceMeterType;

public class DeviceMeterTypeAdapter extends BaseQuickAdapter<DeviceMeterType, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DeviceMeterType item) {

        helper.setText(R.id.title, item.getName());
        helper.addOnClickListener(R.id.container);
    }

    /**
     * Protected, so only subclasses or classes in this package can create it; it starts with a
     * null data list.
     */
    protected DeviceMeterTypeAdapter() {
        super(null);
    }
}
