/*
 * Adapter that fills each patrol-record row with the device name, the formatted MAC behind a
 * localized prefix, and the formatted patrol time. The context is kept so convert can read the
 * prefix string resource.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.PatrolRecordBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

public class PatrolRecordAdapter extends RecyclerAdapter<PatrolRecordBean> {
    private Context context;

    public PatrolRecordAdapter(Context context, List<PatrolRecordBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.context = context;
    }

    @Override
    public void convert(RecycleHolder holder, PatrolRecordBean bean, int position) {
        holder.setText2(R.id.patrol_name_tv, bean.getDname());
        holder.setText2(R.id.patrol_mac_tv, context.getResources().getString(R.string.patrol_add_mac_title) + StringUtils.formatMac(bean.getBleMac()));
        holder.setText2(R.id.patrol_time_tv, DateUtils.formatTimestampString(bean.getpDate()));
    }
}
