/*
 * Shows each PatrolerBean as a row with the worker's real name, current patrol point and formatted
 * last patrol time, each after a fixed label. The row does no work of its own when its query view
 * is tapped. It posts message what=1 carrying the bean to the Handler supplied by the owning
 * screen, and that screen decides what happens next.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.PatrolerBean;
import com.meltevel.intellectualproperty.utils.DateUtils;

import java.util.List;

public class PatrolDetailAdapter extends RecyclerAdapter<PatrolerBean> {

    /**
     * The target for query taps, set once in the constructor; the owner must pass a non-null
     * handler, because the click listener uses it without a check.
     */
    private Handler handler;

    public PatrolDetailAdapter(Context context, List<PatrolerBean> list, int layoutId, Handler handler) {
        super(context, list, layoutId);
        this.handler = handler;
    }

    @Override
    public void convert(RecycleHolder holder, final PatrolerBean bean, final int position) {
        holder.setText2(R.id.name_tv, "员工姓名：" + bean.getRealName());
        holder.setText2(R.id.ble_name_tv, "当前巡更点：" + bean.getDname());
        // The raw last-patrol timestamp goes through DateUtils.formatTimestampString to become
        // display text.
        holder.setText2(R.id.time_tv, "最后巡更时间：" + DateUtils.formatTimestampString(bean.getLastdpTime()));
        holder.findCachedView(R.id.query_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured as final, so each row's listener posts its own row's bean
                // as obj, with what=1 and no arg values.
                handler.obtainMessage(1, bean).sendToTarget();
            }
        });
    }

}
