/*
 * Binds work items into list rows: a grade badge, the title, the stage text drawn in a stage
 * colour, the creation and due dates, and the receiver's name. The stage lookups are static, so
 * they can be called without an adapter instance.
 */
package com.meltevel.intellectualproperty.module.work;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.utils.DateUtils;

import java.util.List;

public class MyAttemtionAdapter extends RecyclerAdapter<WorkBean> {
    private Context context;
    public MyAttemtionAdapter(Context context, List<WorkBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context=context;
    }

    @Override
    public void convert(RecycleHolder holder, WorkBean item, int position) {
        // Only grade 0 gets the green "一般" badge; any other grade, negatives included, gets the
        // red "重要" one.
        if(item.getGrade()==0)
        {
            holder.setBackgroundRes(R.id.item_other_rank, R.drawable.shape_green_on);
            holder.setText2(R.id.item_other_rank,"一般");
        }else
            {
                holder.setBackgroundRes(R.id.item_other_rank, R.drawable.shape_red_on);
                holder.setText2(R.id.item_other_rank,"重要");
            }
        holder.setText2(R.id.item_other_title,item.getTitle());
        holder.setText2(R.id.item_other_state,getStageText(item.getStage()));
        // getStageColor returns a colour resource id, which is resolved here to the colour value
        // the text needs.
        holder.setTextColor2(R.id.item_other_state, context.getResources().getColor(getStageColor(item.getStage())));
        // Both dates go through DateUtils.formatTimestamp, each with a fixed label in front.
        holder.setText2(R.id.item_other_inputTime,"录入时间："+ DateUtils.formatTimestamp(item.getCreateDate()));
        holder.setText2(R.id.item_other_deadlineTime,"完成期限："+ DateUtils.formatTimestamp(item.getPlanDate()));
        holder.setText2(R.id.item_name,"接收人："+item.getRecPmName());
    }

    /**
     *  状态 -1驳回、1进行中、2验收中、3已完成、4暂停，其余为新建。返回状态文本
     */
    public static String getStageText(int stage) {
        // Example: stage 2 gives "验收中"; stage 0, or a number such as 5 that matches no case, keeps
        // "新建".
        String result = "新建";
        switch (stage) {
            case -1:
                result = "驳回";
                break;
            case 1:
                result = "进行中";
                break;
            case 2:
                result = "验收中";
                break;
            case 3:
                result = "已完成";
                break;
            case 4:
                result = "暂停";
                break;
        }
        return result;
    }

    /**
     *  状态 -1红、0黄、2浅蓝、3绿、4深绿，其余为默认颜色。返回状态颜色
     */
    public static int getStageColor(int stage) {
        // The colour table does not follow the text table. Stage 1 has no case and keeps
        // uinit_press, while stage 0 gets yellow; stage 2, for instance, gives blue_thin.
        int result = R.color.uinit_press;
        switch (stage) {
            case -1:
                result = R.color.red;
                break;
            case 0:
                result = R.color.yellow;
                break;
            case 2:
                result = R.color.blue_thin;
                break;
            case 3:
                result = R.color.green;
                break;
            case 4:
                result = R.color.green_deep;
                break;
        }
        return result;
    }

    public void setPresenter(WorkListPresenter presenter) {


    }

}
