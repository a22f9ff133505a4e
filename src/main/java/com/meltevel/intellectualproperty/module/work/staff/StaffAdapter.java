/*
 * Binds each JobLog to a staff row with name and mobile. pageType 0 shows the arrow icon, and any
 * other value shows a follower checkbox instead. The checkbox reflects isSelected on each bind.
 * Clicking it flips isSelected on the list entry and sends that JobLog to the supplied Handler
 * with what = 1.
 */
package com.meltevel.intellectualproperty.module.work.staff;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.JobLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 关注人列表
 */
public class StaffAdapter extends RecyclerAdapter<JobLog> {

    private String tag = StaffAdapter.class.getSimpleName();
    /**
     * The same list the superclass displays, so position addresses the bound item.
     */
    private List<JobLog> jobLogs = null;
    /**
     * Chooses between arrow mode (0) and checkbox mode (any other value).
     */
    private int pageType;
    private Handler handler;

    public StaffAdapter(Context context, List<JobLog> datas, int layoutId, int pageType,Handler handler) {
        super(context, datas, layoutId);
        if(datas!=null) {
            this.jobLogs = datas;
        }else {
            this.jobLogs = new ArrayList<>();
        }
        this.pageType = pageType;
        this.handler=handler;
    }

    @Override
    public void convert(RecycleHolder holder, final JobLog jobLog, final int position) {
        holder.setText2(R.id.item_staff_name, jobLog.getRealName());
        holder.setText2(R.id.item_staff_phone, jobLog.getMobile());

        // The visibility of both views is set on every bind, so recycled rows match the current
        // mode.
        if(pageType==0){
            holder.setVisibility2(R.id.right_iv,View.VISIBLE);
            holder.setVisibility2(R.id.cb_follower,View.GONE);
        }else {
            holder.setVisibility2(R.id.right_iv,View.GONE);
            holder.setVisibility2(R.id.cb_follower,View.VISIBLE);
        }
        ((CheckBox) holder.findCachedView(R.id.cb_follower)).setChecked(jobLog.isSelected());

        holder.setOnClick(R.id.cb_follower, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag. For example, false becomes true, and StaffActivity then adds
                // this JobLog to followers.
                if (jobLog.isSelected()) {
                    jobLogs.get(position).setSelected(false);
                } else {
                    jobLogs.get(position).setSelected(true);
                }
                Log.e(tag, "选中的状态 --------> " + jobLogs.get(position).isSelected());

                Message msg = new Message();
                // The message carries the updated JobLog, whose isSelected the receiver reads.
                msg.what = 1;
                msg.obj = jobLogs.get(position);
                handler.sendMessage(msg);
            }
        });
    }
}
