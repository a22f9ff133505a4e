/*
 * Binds each DeviceDoor to a row of the door item layout showing its name with restart and
 * open-door buttons. Both buttons are only registered for item-child clicks, so the attached
 * listener decides what they do.
 */
package com.meltevel.intellectualproperty.module.monitoring.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;

import java.util.List;

public class MonitoringDoorAdapter extends BaseQuickAdapter<DeviceDoor, BaseViewHolder> {

    public MonitoringDoorAdapter(@Nullable List<DeviceDoor> data) {
        super(data);
        mLayoutResId = R.layout.monitoring_item_device_door;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDoor item) {
        helper.setText(R.id.title, item.getDname());
        // Both buttons get the shared click effect before their ids are registered, so every bound
        // row reacts the same way.
        ViewUtils.applyClickEffect(helper.getView(R.id.restart), helper.getView(R.id.openDoor));
        helper.addOnClickListener(R.id.restart);
        helper.addOnClickListener(R.id.openDoor);
    }
}
