/*
 * Fills each history row with plan name, state text, person, time and remark, and shows null
 * strings as empty. The remark line collapses when there is no remark, so rows without one are
 * shorter.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter.facility;

import android.content.Context;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacilityDetail;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Check history of a point or facility, newest first; a tap on a row's container reports its
 * position.
 */
public class PatrolMgFacilityDetailAdapter extends BaseAdapter<PatrolMgFacilityDetail> {

    public PatrolMgFacilityDetailAdapter(Context context, List<PatrolMgFacilityDetail> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void bindItem(BaseHolder holder, PatrolMgFacilityDetail detail, int position) {
        holder.setText(R.id.planName, StringUtils.nullToEmpty(detail.getPlanName()));
        holder.setText(R.id.state, StringUtils.nullToEmpty(detail.getStateText()));
        holder.setText(R.id.pmuName, StringUtils.nullToEmpty(detail.getPmuName()));
        holder.setText(R.id.time, StringUtils.nullToEmpty(detail.getLogTimeStr()));
        holder.setText(R.id.remark, StringUtils.nullToEmpty(detail.getRemark()));
        // It uses GONE rather than INVISIBLE, so an empty remark takes no space in the row.
        holder.setVisibility(R.id.remark, StringUtils.isNotEmpty(detail.getRemark()) ? View.VISIBLE : View.GONE);
        // The position is fixed when the row is bound, so the row must be rebound after the list
        // changes for the reported position to stay correct.
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }
}
