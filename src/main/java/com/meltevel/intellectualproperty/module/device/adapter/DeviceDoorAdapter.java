/*
 * Binds each DeviceDoor into an item_device_door row showing its name, creation time, serial
 * number, type name and unit name, plus an online or offline status and the last-online time. An
 * empty name or unit name falls back to a placeholder text. The five operation buttons only get a
 * press effect and child-click registration here. What each tap does is left to the owner's
 * item-child click listener, which receives the view id and the position.
 */
package com.meltevel.intellectualproperty.module.device.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Description: 设备-单元门
 */
public class DeviceDoorAdapter extends BaseQuickAdapter<DeviceDoor, BaseViewHolder> {

    /**
     * Set once in the constructor and never changed; true shows the operation button row on every
     * item, false hides it on every item.
     */
    private boolean operationVisible;

    public DeviceDoorAdapter(List<DeviceDoor> data, boolean operationVisible) {
        super(R.layout.item_device_door, data);
        this.operationVisible = operationVisible;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDoor item) {


        // A null or empty name shows the placeholder instead of a blank title.
        if (StringUtils.isNotEmpty(item.getDname())) {
            helper.setText(R.id.title, item.getDname());
        } else {
            helper.setText(R.id.title, "暂无信息");
        }
        helper.setText(R.id.time, "添加时间：" + item.getCreateTimeStr());
        helper.setText(R.id.sn, String.format("设备序列号: %s", item.getSn()));
        helper.setText(R.id.model, item.getTypeName());
        if (StringUtils.isNotEmpty(item.getDcName())) {
            helper.setText(R.id.label, String.format("单元名称: %s", item.getDcName()));
        } else {
            helper.setText(R.id.label, "暂无信息");
        }

        // Text and colour are written in both branches because a recycled row keeps whatever the
        // previous item set.
        if(item.isOnline()){
            helper.setText(R.id.device_status_text, "在线");
            helper.setTextColor(R.id.device_status_text, ContextCompat.getColor(mContext, R.color.state_green));
        } else {
            helper.setText(R.id.device_status_text, "离线");
            helper.setTextColor(R.id.device_status_text, ContextCompat.getColor(mContext, R.color.state_red));
        }
        // The line shows only for a positive timestamp, so zero or a negative value hides it; its
        // text is still written either way.
        helper.setGone(R.id.last_online_time_text, item.getLastOnLineTime() > 0);
        helper.setText(R.id.last_online_time_text, "最后在线时间："+item.getLastOnlineTimeStr());

        helper.setGone(R.id.operationLayout, operationVisible);

        // The press effect is reapplied on every bind, so a recycled row looks the same as a new
        // one.
        ViewUtils.applyClickEffect(helper.getView(R.id.restart));
        ViewUtils.applyClickEffect(helper.getView(R.id.delete));
        ViewUtils.applyClickEffect(helper.getView(R.id.edit));
        ViewUtils.applyClickEffect(helper.getView(R.id.setting));
        ViewUtils.applyClickEffect(helper.getView(R.id.connectNetwork));

        // Registering these ids lets the adapter's item-child click listener hear taps on the five
        // buttons; without it they would react visually but notify no one.
        helper.addOnClickListener(R.id.restart);
        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.setting);
        helper.addOnClickListener(R.id.connectNetwork);
    }
}
