/*
 * Binds each JobLog to a staff row showing name, mobile and a choice mark. The mark is visible
 * only while the row's show flag is set. Tapping the choice area sends the row's JobLog to the
 * Handler given by the activity, with what = 1. The activity then does the toggling and refreshes
 * the list.
 */
package com.meltevel.intellectualproperty.module.work.staff;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.JobLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 执行人列表中的适配器
 */
public class AssignAdapter extends RecyclerAdapter<JobLog> {

    private String tag = AssignAdapter.class.getSimpleName();
    /**
     * The same list object passed to the superclass, so position indexes the data currently shown.
     */
    private List<JobLog> jobLogs = null;
    /**
     * Receives a message on every choice-area tap; AssignActivity supplies its selectHandler.
     */
    private Handler handler;

    public AssignAdapter(Context context, List<JobLog> datas, int layoutId, int typepage, Handler handler) {
        super(context, datas, layoutId);
        if(datas!=null) {
            this.jobLogs = datas;
        }else {
            this.jobLogs = new ArrayList<>();
        }
        this.handler = handler;
    }

    @Override
    public void convert(RecycleHolder holder, JobLog jobLog, final int position) {
        holder.setText2(R.id.item_staff_name, jobLog.getRealName());
        holder.setText2(R.id.item_staff_phone, jobLog.getMobile());


        //初始化时，设置是否被选中
        if (jobLog.isShow()) {
            holder.setVisibility2(R.id.iv_choice,View.VISIBLE);
        }else {
            holder.setVisibility2(R.id.iv_choice,View.GONE);

        }

        holder.setOnClick(R.id.layout_choice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jobLog.isShow()) {
                    // Both branches leave the show flag as it is; the handler that receives the
                    // message flips it.
                    jobLogs.get(position).setShow(true);
                } else {
                    jobLogs.get(position).setShow(false);
                }
                Log.e(tag, "选中的状态 --------> " + jobLogs.get(position).isSelected());
                Message msg = new Message();
                // what = 1 is the only code AssignActivity's handler acts on.
                msg.what = 1;
                msg.obj = jobLogs.get(position);
                handler.sendMessage(msg);
            }
        });
    }
}
