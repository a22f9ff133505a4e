/*
 * Binds DeviceParking records into item_device_parking rows showing name, creation date, serial
 * number, model and channel name, with a placeholder when the name or channel is empty. Edit and
 * delete taps go to the owner through the adapter's item-child click listener by view id.
 */
package com.meltevel.intellectualproperty.module.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceParking;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Description: 设备-车位
 */
public class DeviceParkingAdapter extends BaseQuickAdapter<DeviceParking, BaseViewHolder> {

    /**
     * Fixed at construction; decides for every row whether the edit and delete row is shown.
     */
    private boolean operationVisible;

    public DeviceParkingAdapter(List<DeviceParking> data, boolean operationVisible) {
        super(R.layout.item_device_parking, data);
        this.operationVisible = operationVisible;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceParking item) {

        if (StringUtils.isNotEmpty(item.getName())) {
            helper.setText(R.id.title, item.getName());
        } else {
            helper.setText(R.id.title, "暂无信息");
        }
        helper.setText(R.id.time, "添加时间：" + item.getCreateDateStr());
        helper.setText(R.id.sn, String.format("设备序列号: %s", item.getSn()));
        helper.setText(R.id.model, item.getModel());
        // The channel prefix is used only when a channel name exists; otherwise the bare
        // placeholder is shown.
        if (StringUtils.isNotEmpty(item.getChannelName())) {
            helper.setText(R.id.label, String.format("通道名称: %s", item.getChannelName()));
        } else {
            helper.setText(R.id.label, "暂无信息");
        }

        helper.setGone(R.id.operationLayout, operationVisible);

        ViewUtils.applyClickEffect(helper.getView(R.id.edit));
        ViewUtils.applyClickEffect(helper.getView(R.id.delete));

        // These registrations are what let the owner's child-click listener receive the two button
        // taps.
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.delete);
    }
}
