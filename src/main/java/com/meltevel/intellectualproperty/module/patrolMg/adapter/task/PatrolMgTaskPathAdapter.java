/*
 * Fills each row of a task's path list from one PatrolMgRecordPath through the shared BaseAdapter
 * binding, with a running number, point, unit name, time and a label for the kind of record.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter.task;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * The path of a task: one row per sign-in or check, in the order they were made.
 */
public class PatrolMgTaskPathAdapter extends BaseAdapter<PatrolMgRecordPath> {

    public PatrolMgTaskPathAdapter(Context context, List<PatrolMgRecordPath> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void bindItem(BaseHolder holder, PatrolMgRecordPath path, int position) {
        // Positions start at 0, so the first row shows "1".
        holder.setText(R.id.index, String.valueOf(position + 1));
        holder.setText(R.id.pointName, StringUtils.nullToEmpty(path.getPointName()));
        holder.setText(R.id.pmuName, StringUtils.nullToEmpty(path.getPmuName()));
        holder.setText(R.id.time, StringUtils.nullToEmpty(path.getLogTimeStr()));
        // A sign type of 2 picks the check label; any other value, including unknown ones, shows
        // the sign-in label.
        holder.setTextRes(R.id.signType, path.getSignType() == 2 ? R.string.patrol_mg_path_check : R.string.patrol_mg_path_sign);
    }
}
