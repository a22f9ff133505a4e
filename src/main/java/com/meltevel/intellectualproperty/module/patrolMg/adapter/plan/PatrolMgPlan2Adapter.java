/*
 * Binds a plan to a row with its name, its type label, its state text, and label and head lines.
 * The label and head lines are built from string resources with the value as argument. Null values
 * become empty, so a plan without a head still shows the resource text around an empty value.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter.plan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPlan;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Plan rows; a tap on the row reaches the item-child click listener.
 */
public class PatrolMgPlan2Adapter extends BaseQuickAdapter<PatrolMgPlan, BaseViewHolder> {

    public PatrolMgPlan2Adapter(@Nullable List<PatrolMgPlan> data) {
        super(R.layout.item_patrol_mg_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolMgPlan item) {
        helper.setText(R.id.planName, StringUtils.nullToEmpty(item.getName()));
        // Only the Facility code gets the Facility label; any other code shows Patrol.
        helper.setText(R.id.planType, item.getType() == PatrolMgTypeEm.Facility.code
                ? PatrolMgTypeEm.Facility.label : PatrolMgTypeEm.Patrol.label);
        helper.setText(R.id.planState, StringUtils.nullToEmpty(item.getStateStr()));
        helper.setText(R.id.labelName, mContext.getString(R.string.patrol_mg_task_label, StringUtils.nullToEmpty(item.getLabelName())));
        helper.setText(R.id.headName, mContext.getString(R.string.patrol_mg_task_head, StringUtils.nullToEmpty(item.getHeadName())));
        // A tap is reported to the item-child click listener with the llContainer view id.
        helper.addOnClickListener(R.id.llContainer);
    }
}
