/*
 * Binds each record to a row showing the point, the person and the time, plus a state column whose
 * source depends on signType. Null strings show as empty.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter.plan;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Sign-in and check records of a plan; a tap on a row's container reports its position.
 */
public class PatrolMgPlanRecordAdapter extends BaseAdapter<PatrolMgRecordPath> {

    public PatrolMgPlanRecordAdapter(Context context, List<PatrolMgRecordPath> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void bindItem(BaseHolder holder, PatrolMgRecordPath path, int position) {
        holder.setText(R.id.pointName, StringUtils.nullToEmpty(path.getPointName()));
        holder.setText(R.id.pmuName, StringUtils.nullToEmpty(path.getPmuName()));
        holder.setText(R.id.time, StringUtils.nullToEmpty(path.getLogTimeStr()));
        // signType 2 shows the record's own state text. Any other value, such as 1, shows the
        // fixed sign-in string from resources.
        holder.setText(R.id.state, path.getSignType() == 2 ? StringUtils.nullToEmpty(path.getStateText())
                : holder.itemView.getContext().getString(R.string.patrol_mg_path_sign));
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }
}
