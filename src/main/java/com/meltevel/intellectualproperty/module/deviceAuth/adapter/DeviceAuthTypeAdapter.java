/*
 * Shows DeviceAuthType entries, one row per entry in the given layout. Each row puts the entry's
 * formatted name in the title view and makes the container clickable with the row's position.
 */
package com.meltevel.intellectualproperty.module.deviceAuth.adapter;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.deviceAuth.DeviceAuthType;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

public class DeviceAuthTypeAdapter extends BaseAdapter<DeviceAuthType> {

    public DeviceAuthTypeAdapter(Context cxt, List<DeviceAuthType> datas, int resLayoutId) {
        super(cxt, datas, resLayoutId);
    }

    @Override
    public void bindItem(BaseHolder helper, DeviceAuthType data, int position) {
        // The name goes through StringUtils.format before it is shown.
        helper.setText(R.id.title, StringUtils.format(data.getName()));
        // The listener is created on every bind, like the title, so its position always matches
        // the entry now shown in the row.
        helper.setOnClickListener(R.id.container, new PositionClickListener(position));
    }

}
