/*
 * Binds PatrolMgPoint records into item_device_patrol rows showing serial number, region, name and
 * type. The serial line appears only when a serial exists, and the transmit-power button only for
 * Bluetooth points. Taps on that button and on delete reach the owner through the adapter's
 * item-child click listener by view id.
 */
package com.meltevel.intellectualproperty.module.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPoint;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

public class DevicePatrolAdapter extends BaseQuickAdapter<PatrolMgPoint, BaseViewHolder> {

    /**
     * Fixed at construction; true shows the operation row on every point, false hides it on every
     * point.
     */
    private boolean operationVisible;

    public DevicePatrolAdapter(List<PatrolMgPoint> data, boolean operationVisible) {
        super(R.layout.item_device_patrol, data);
        this.operationVisible = operationVisible;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolMgPoint item) {

        // The serial line is hidden for an empty value, so no bare "设备序列号: " prefix is shown.
        if(StringUtils.isNotEmpty(item.getSn())) {
            helper.setText(R.id.sn, String.format("设备序列号: %s", item.getSn()));
            helper.setGone(R.id.sn, true);
        } else {
            helper.setGone(R.id.sn, false);
        }

        if(StringUtils.isNotEmpty(item.getRegionName())) {
            // The region is formatted through the region_name_val string resource, with the name
            // as its argument.
            helper.setText(R.id.regionName, mContext.getString(R.string.region_name_val
                    , StringUtils.safeText(item.getRegionName())));
        } else {
            // An empty region uses its own placeholder, unlike the generic one used for other
            // fields.
            helper.setText(R.id.regionName, "暂无位置信息");
        }

        helper.setText(R.id.name, StringUtils.safeText(item.getName()));

        helper.setText(R.id.type, item.getTypeStr(mContext));

        helper.setGone(R.id.operationLayout, operationVisible);

        // Only Bluetooth points show the transmit-power button; other points hide it, so it cannot
        // be tapped for them.
        helper.setGone(R.id.setTxPower, item.isBlueTooth());

        ViewUtils.applyClickEffect(helper.getView(R.id.setTxPower));
        ViewUtils.applyClickEffect(helper.getView(R.id.delete));

        // Both ids are registered on every bind; a hidden setTxPower view simply receives no taps.
        helper.addOnClickListener(R.id.setTxPower);
        helper.addOnClickListener(R.id.delete);
    }
}
