/*
 * Shows each scanned BluetoothDevice as a row with its name and MAC address after fixed labels. It
 * works on the list instance that PatrolDeviceListActivity passes in, so devices added there
 * appear after notifyDataSetChanged.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;

import java.util.List;

public class PatrolDeviceListAdapter extends RecyclerAdapter<BluetoothDevice> {

    public PatrolDeviceListAdapter(Context context, List<BluetoothDevice> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(RecycleHolder holder, BluetoothDevice bean, final int position) {
        // A null entry leaves both text views as they were.
        if (bean != null) {
            // getName may return null for an unnamed device, and concatenation then shows "null".
            holder.setText2(R.id.device_name_tv, "蓝牙名称：" + bean.getName());
            holder.setText2(R.id.device_mac_tv, "蓝牙地址：" + bean.getAddress());
        }
    }
}
