/*
 * Shows each PatrolStationBean as a row with a labelled name, id, formatted BLE MAC and optional
 * remarks, using label text from string resources through the saved context. The edit view and the
 * delete view both post message what=5, with the row position in arg1 and the bean in obj, to the
 * owner's handler. There PatrolDeviceManagerActivity opens its action dialog for that station.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

public class PatrolDeviceManagerAdapter extends RecyclerAdapter<PatrolStationBean> {

    /**
     * Kept only for string resource lookups in convert.
     */
    private Context context;
    private Handler handler;

    public PatrolDeviceManagerAdapter(Context context, List<PatrolStationBean> list, int layoutId, Handler handler) {
        super(context, list, layoutId);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void convert(RecycleHolder holder, final PatrolStationBean bean, final int position) {
        holder.setText2(R.id.device_name_tv, context.getResources().getString(R.string.patrol_add_name_title) + bean.getDname());
        holder.setText2(R.id.device_no_tv, context.getResources().getString(R.string.patrol_add_no_title) + bean.getId());
        // The stored BLE MAC is passed through StringUtils.formatMac before display.
        holder.setText2(R.id.mac_tv, context.getResources().getString(R.string.patrol_add_mac_title) + StringUtils.formatMac(bean.getBleMac()));
        // Empty or null remarks set the text to blank, because a recycled row may still show the
        // remarks of its previous station.
        if (TextUtils.isEmpty(bean.getRemarks())) {
            holder.setText2(R.id.tv_remarks, "");
        } else {
            holder.setText2(R.id.tv_remarks, context.getResources().getString(R.string.remarks) + bean.getRemarks());
        }
        holder.findCachedView(R.id.edit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound and travels in arg1, with 0 in
                // arg2.
                handler.obtainMessage(5, position, 0, bean).sendToTarget();
            }
        });
        holder.findCachedView(R.id.del_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts exactly the same message as the edit view, so both taps lead to the same
                // action dialog.
                handler.obtainMessage(5, position, 0, bean).sendToTarget();
            }
        });
    }
}
