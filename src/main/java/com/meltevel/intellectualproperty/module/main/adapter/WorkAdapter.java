/*
 * Adapter for WorkBean rows. The constructor passes null for the first two arguments and zero for
 * the third, and convert only looks up the title_time_tv view from the holder cache.
 */
package com.meltevel.intellectualproperty.module.main.adapter;

import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.WorkBean;

public class WorkAdapter extends RecyclerAdapter<WorkBean> {

    protected WorkAdapter() {
        super(null, null, 0);
    }

    @Override
    public void convert(RecycleHolder holder, WorkBean bean, int position) {
        TextView titleTimeTv = holder.findCachedView(R.id.title_time_tv);

    }
}
