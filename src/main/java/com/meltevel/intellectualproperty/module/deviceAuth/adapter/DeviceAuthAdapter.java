/*
 * Binds each DeviceAuth in the list to one row of the given layout. It fills the sn, time and type
 * text views and makes the row's container report the row's position when tapped.
 */
package com.meltevel.intellectualproperty.module.deviceAuth.adapter;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.deviceAuth.DeviceAuth;

import java.util.List;

public class DeviceAuthAdapter extends BaseAdapter<DeviceAuth> {

    public DeviceAuthAdapter(Context cxt, List<DeviceAuth> datas, int resLayoutId) {
        super(cxt, datas, resLayoutId);
    }

    @Override
    public void bindItem(BaseHolder helper, DeviceAuth data, int position) {
        helper.setText(R.id.sn, data.getSn());
        // The time text joins a fixed label, the user name and the creation date string, with a
        // full-width comma between the name and the date.
        helper.setText(R.id.time, "添加信息：" + data.getUserName() + "，" + data.getCreateDateStr());
        helper.setText(R.id.type, data.getTypeText());
        // Each bind creates a new listener holding the current position, so the click always
        // carries the index of the data just bound.
        helper.setOnClickListener(R.id.container, new PositionClickListener(position));
    }

}
