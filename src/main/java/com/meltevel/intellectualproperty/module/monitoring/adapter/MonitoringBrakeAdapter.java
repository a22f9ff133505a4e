package com.meltevel.intellectualproperty.module.monitoring.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceBrake;

import java.util.List;

/**
 * Lists barrier gates. Each row has open, close and record-plate actions, and taps reach the
 * item-child click listener, which reads the row's DeviceBrake.
 */
public class MonitoringBrakeAdapter extends BaseQuickAdapter<DeviceBrake, BaseViewHolder> {

    /**
     * Set once at construction and applied to every row alike, so one gate list cannot mix rows
     * with and without the record-plate action.
     */
    private boolean supportRecordCarPlate;

    public MonitoringBrakeAdapter(@Nullable List<DeviceBrake> data, boolean supportRecordCarPlate) {
        super(data);
        y = R.layout.monitoring_item_device_brake;
        this.supportRecordCarPlate = supportRecordCarPlate;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBrake item) {
        helper.setText(R.id.title, item.getCname());
        ViewUtils.setClickListeners(helper.getView(R.id.openBrake),
                helper.getView(R.id.closeBrake), helper.getView(R.id.recordPlate));
        helper.n(R.id.recordPlate, supportRecordCarPlate);
        helper.c(R.id.openBrake);
        helper.c(R.id.closeBrake);
        helper.c(R.id.recordPlate);
    }
}
