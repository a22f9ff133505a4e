/*
 * Binds DeviceMeter records into item_device_meter rows showing the alias, reading time, serial
 * number, state text and room name, plus the latest reading when one exists. The registration
 * state decides which of the register and log-list buttons is shown. Taps on register, log list,
 * edit and delete are reported by view id through the adapter's item-child click listener.
 */
package com.meltevel.intellectualproperty.module.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceMeter;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Description: 设备-抄表
 */
public class DeviceMeterAdapter extends BaseQuickAdapter<DeviceMeter, BaseViewHolder> {

    /**
     * Fixed at construction; true shows the operation row on every meter, false hides it on every
     * meter.
     */
    private boolean operationVisible;

    public DeviceMeterAdapter(List<DeviceMeter> data, boolean operationVisible) {
        super(R.layout.item_device_meter, data);
        this.operationVisible = operationVisible;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceMeter item) {

        if (StringUtils.isNotEmpty(item.getAlias())) {
            helper.setText(R.id.title, item.getAlias());
        } else {
            helper.setText(R.id.title, "暂无信息");
        }

        // A photo date of zero means no reading yet, so the time line is cleared rather than left
        // with text from a recycled row.
        if(item.getPhotoDate()!=0){
            helper.setText(R.id.time, "读数时间：" + item.getPhotoDateStr());
        }else{
            helper.setText(R.id.time, "");
        }

        helper.setText(R.id.sn, String.format("设备序列号: %s", item.getSn()));
        // For meters the model slot carries the state text instead of a model name.
        helper.setText(R.id.model, item.getStateStr());
        if (StringUtils.isNotEmpty(item.getBrName())) {
            helper.setText(R.id.label, String.format("房间名称: %s", item.getBrName()));
        } else {
            helper.setText(R.id.label, "暂无信息");
        }

        // The reading block shows only when a reading value exists; for example "1234" shows it
        // with that number, while an empty value hides the whole block.
        if (StringUtils.isNotEmpty(item.getPhotoNum())) {
            helper.setGone(R.id.numLayout, true);
            helper.setText(R.id.num, item.getPhotoNum());
        } else {
            helper.setGone(R.id.numLayout, false);
        }

        // Only one of the two is visible: unregistered meters offer register, and registered ones
        // offer the reading history.
        if(item.unregistered()) {
            helper.setGone(R.id.register, true);
            helper.setGone(R.id.logList, false);
        } else {
            helper.setGone(R.id.register, false);
            helper.setGone(R.id.logList, true);
        }

        helper.setGone(R.id.operationLayout, operationVisible);
        ViewUtils.applyClickEffect(helper.getView(R.id.register));
        ViewUtils.applyClickEffect(helper.getView(R.id.logList));
        ViewUtils.applyClickEffect(helper.getView(R.id.edit));
        ViewUtils.applyClickEffect(helper.getView(R.id.delete));

        // All four ids are registered even when hidden; a gone view takes no taps, so only the
        // visible one of register and log list fires.
        helper.addOnClickListener(R.id.register);
        helper.addOnClickListener(R.id.logList);
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.delete);
    }
}
