/*
 * Binds a task to a row of texts and decides which action buttons the row shows. The texts come
 * from the task's fields through string resources, and the counts format is given its four numbers
 * in the order total, checked, unchecked, error. Button visibility combines the task's all-rights
 * and admin flags with whether its state is 1 or 2. Every button is registered for item-child
 * clicks, and the listener tells them apart by view id.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter.task;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Patrol task rows. A pending task (state 1) can be started and a running one (state 2) finished
 * by whoever may handle it; closing, deleting and changing the foreman are for users with all
 * rights, on tasks not yet ended. Taps reach the item-child click listener.
 */
public class PatrolMgTask2Adapter extends BaseQuickAdapter<PatrolMgTask, BaseViewHolder> {

    public PatrolMgTask2Adapter(@Nullable List<PatrolMgTask> data) {
        super(R.layout.item_patrol_mg_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolMgTask item) {
        helper.setText(R.id.planName, StringUtils.nullToEmpty(item.getPlanName()));
        helper.setText(R.id.taskType, item.getType() == PatrolMgTypeEm.Facility.code
                ? PatrolMgTypeEm.Facility.label : PatrolMgTypeEm.Patrol.label);
        helper.setText(R.id.taskState, StringUtils.nullToEmpty(item.getStateStr()));
        helper.setText(R.id.labelName, mContext.getString(R.string.patrol_mg_task_label, StringUtils.nullToEmpty(item.getLabelName())));
        helper.setText(R.id.headName, mContext.getString(R.string.patrol_mg_task_head, StringUtils.nullToEmpty(item.getHeadName())));
        helper.setText(R.id.pmuNames, mContext.getString(R.string.patrol_mg_task_members, StringUtils.nullToEmpty(item.getPmuNames())));
        helper.setText(R.id.planTime, mContext.getString(R.string.patrol_mg_task_plan_time, StringUtils.nullToEmpty(item.getPlanTimeStr())));
        helper.setText(R.id.realTime, mContext.getString(R.string.patrol_mg_task_real_time, StringUtils.nullToEmpty(item.getRealTimeStr())));
        helper.setText(R.id.counts, mContext.getString(R.string.patrol_mg_task_counts, item.getTotalCount(),
                item.getCheckCount(), item.getUncheckCount(), item.getErrorCount()));

        // A task can be handled by a user with all rights or an admin. Example: an admin without
        // all rights on a state 2 task sees only the finish button, while a state 3 task shows no
        // buttons to anyone.
        boolean handler = item.isAllAuth() || item.isAdmin();
        boolean open = item.getState() == 1 || item.getState() == 2;
        // setGone makes the view visible when the flag is true and GONE when it is false.
        helper.setGone(R.id.btnTaskOperation, handler && open);
        // The text is set even when the button is hidden. On a visible button, state 1 means start
        // and state 2 means finish.
        helper.setText(R.id.btnTaskOperation, item.getState() == 1 ? R.string.patrol_mg_task_start : R.string.patrol_mg_task_finish);
        helper.setGone(R.id.btnTaskClose, item.isAllAuth() && open);
        helper.setGone(R.id.btnTaskDelete, item.isAllAuth() && open);
        helper.setGone(R.id.btnModifyTaskHead, item.isAllAuth() && open);
        // Hidden buttons are registered too, but a GONE view cannot be tapped, so only the visible
        // ones ever report clicks.
        helper.addOnClickListener(R.id.llContainer, R.id.btnTaskOperation, R.id.btnTaskClose,
                R.id.btnTaskDelete, R.id.btnModifyTaskHead);
    }
}
