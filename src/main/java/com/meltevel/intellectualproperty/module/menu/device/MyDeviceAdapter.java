/*
 * Binds each DeviceDoor to a row showing its serial number, channel name and formatted creation
 * time, and turns its two buttons into messages on the supplied Handler. The activity passes its
 * messageHandler, so tv_more sends code 1 and set_tv sends code 5, each with the row's DeviceDoor
 * as obj.
 */
package com.meltevel.intellectualproperty.module.menu.device;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.utils.DateUtils;

import java.util.List;

public class MyDeviceAdapter extends RecyclerAdapter<DeviceDoor> {

    private Context context;
    private Handler handler;

    public MyDeviceAdapter(Context context, List<DeviceDoor> datas, int layoutId, Handler handler) {
        super(context, datas, layoutId);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void convert(RecycleHolder holder, final DeviceDoor item, int position) {
        TextView tv_more=holder.findCachedView(R.id.tv_more);
        TextView set_tv=holder.findCachedView(R.id.set_tv);
        holder.setText2(R.id.tv_device_mac, context.getString(R.string.device_mac) + item.getSn());
        // An empty or null dcName shows the channel label alone instead of appending the text
        // "null".
        if (TextUtils.isEmpty(item.getDcName())) {
            holder.setText2(R.id.device_name_tv,context.getString(R.string.channel_name));
        } else {
            holder.setText2(R.id.device_name_tv,context.getString(R.string.channel_name) + item.getDcName());
        }

        holder.setText2(R.id.create_time_tv, context.getString(R.string.device_time) + DateUtils.formatTimestamp(item.getCreateTime()));
        // Listeners are reassigned on each bind, so a recycled row always reports the item it
        // currently shows.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.obtainMessage(1, item).sendToTarget();
            }
        });
        set_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(5, item).sendToTarget();
            }
        });
    }

}
