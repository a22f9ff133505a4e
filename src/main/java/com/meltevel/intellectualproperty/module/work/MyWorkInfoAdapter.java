/*
 * Binds work items into rows with a grade badge, the title, the stage text and colour, the dates,
 * and the assigner's name from getSendPmName. It has no stage tables of its own and borrows the
 * static getStageText and getStageColor from OtherWorkInfoAdapter, so a change there changes these
 * rows too.
 */
package com.meltevel.intellectualproperty.module.work;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.utils.DateUtils;

import java.util.List;

public class MyWorkInfoAdapter extends RecyclerAdapter<WorkBean> {
    private Context context;
    public MyWorkInfoAdapter(Context context, List<WorkBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context=context;
    }

    @Override
    public void convert(RecycleHolder holder, WorkBean item, int position) {
        // Grade 0 shows the green "一般" badge; any other grade shows the red "重要" one.
        if(item.getGrade()==0)
        {
            holder.setBackgroundRes(R.id.item_rank, R.drawable.shape_green_on);
            holder.setText2(R.id.item_rank,"一般");

        }else
            {
                holder.setBackgroundRes(R.id.item_rank, R.drawable.shape_red_on);
                holder.setText2(R.id.item_rank,"重要");
            }
        holder.setText2(R.id.item_title,item.getTitle());
        holder.setText2(R.id.item_state, OtherWorkInfoAdapter.getStageText(item.getStage()));
        // The colour resource id from the shared table is resolved to a colour value before it is
        // set.
        holder.setTextColor2(R.id.item_state, context.getResources().getColor(OtherWorkInfoAdapter.getStageColor(item.getStage())));
        holder.setText2(R.id.item_inputTime,"录入时间："+ DateUtils.formatTimestamp(item.getCreateDate()));
        holder.setText2(R.id.item_deadlineTime,"完成期限："+ DateUtils.formatTimestamp(item.getPlanDate()));
        holder.setText2(R.id.item_name,"指派人："+item.getSendPmName());
    }
}
