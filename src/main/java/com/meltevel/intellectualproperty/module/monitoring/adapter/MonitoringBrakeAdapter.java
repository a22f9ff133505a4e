/*
 * Binds each DeviceBrake to a row of the brake item layout with its name and open, close and
 * record-plate buttons. The adapter only registers the three button ids for item-child clicks, so
 * the actual actions belong to whichever listener is attached. A constructor flag, shared by every
 * row, decides whether the record-plate button appears.
 */
package com.meltevel.intellectualproperty.module.monitoring.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceBrake;

import java.util.List;

public class MonitoringBrakeAdapter extends BaseQuickAdapter<DeviceBrake, BaseViewHolder> {

    private boolean supportRecordCarPlate;

    public MonitoringBrakeAdapter(@Nullable List<DeviceBrake> data, boolean supportRecordCarPlate) {
        super(data);
        mLayoutResId = R.layout.monitoring_item_device_brake;
        this.supportRecordCarPlate = supportRecordCarPlate;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBrake item) {
        helper.setText(R.id.title, item.getCname());
        ViewUtils.applyClickEffect(helper.getView(R.id.openBrake),
                helper.getView(R.id.closeBrake), helper.getView(R.id.recordPlate));
        // The flag is passed as setGone's visible argument, so the button shows only when the
        // channel supports plate recording and is otherwise removed from layout.
        helper.setGone(R.id.recordPlate, supportRecordCarPlate);
        helper.addOnClickListener(R.id.openBrake);
        helper.addOnClickListener(R.id.closeBrake);
        helper.addOnClickListener(R.id.recordPlate);
    }
}
