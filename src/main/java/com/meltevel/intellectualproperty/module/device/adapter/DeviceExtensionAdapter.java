/*
 * Binds DeviceExtension records into item_device_extension rows showing name, creation date,
 * serial number, model and room name. An empty name or room falls back to a placeholder text. Only
 * edit and delete are offered, and their taps reach the owner through the adapter's item-child
 * click listener by view id.
 */
package com.meltevel.intellectualproperty.module.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceExtension;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Description: 设备-分机
 */
public class DeviceExtensionAdapter extends BaseQuickAdapter<DeviceExtension, BaseViewHolder> {

    /**
     * Fixed at construction; decides for every row whether the edit and delete row is shown.
     */
    private boolean operationVisible;

    public DeviceExtensionAdapter(List<DeviceExtension> data, boolean operationVisible) {
        super(R.layout.item_device_extension, data);
        this.operationVisible = operationVisible;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceExtension item) {

        if (StringUtils.isNotEmpty(item.getName())) {
            helper.setText(R.id.title, item.getName());
        } else {
            helper.setText(R.id.title, "暂无信息");
        }
        helper.setText(R.id.time, "添加时间：" + item.getCreateDateStr());
        helper.setText(R.id.sn, String.format("设备序列号: %s", item.getSn()));
        helper.setText(R.id.model, item.getModel());
        // The room prefix is used only when a room name exists; otherwise the bare placeholder is
        // shown.
        if (StringUtils.isNotEmpty(item.getBurName())) {
            helper.setText(R.id.label, String.format("房间名称: %s", item.getBurName()));
        } else {
            helper.setText(R.id.label, "暂无信息");
        }

        helper.setGone(R.id.operationLayout, operationVisible);

        ViewUtils.applyClickEffect(helper.getView(R.id.edit));
        ViewUtils.applyClickEffect(helper.getView(R.id.delete));

        // Without this registration the owner's child-click listener never hears of taps on these
        // buttons.
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.delete);
    }
}
