/*
 * RecyclerView adapter that shows each job state's name in an item_jobstate row and reports taps
 * to an OnChooseListener. Each holder makes the adapter the click listener of its ll_choose
 * layout. Binding stores the row position as that layout's tag, and onClick reads it back so the
 * listener learns which state was picked.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobState;

import java.util.List;

public class JobStateAdapter extends RecyclerView.Adapter<JobStateAdapter.JobStateViewHolder> implements View.OnClickListener {

    private Context context;
    private List<JobState> states;
    /**
     * Only read in onClick, and when it is null, taps do nothing.
     */
    private OnChooseListener listener;

    @Override
    public void onBindViewHolder(JobStateViewHolder holder, int i) {
        // A null or empty list binds nothing.
        if (null == states || states.size() <= 0){
            return;
        }

        // The position tag must be refreshed on each bind because holders are reused for different
        // rows.
        holder.chooseLayout.setTag(i);
        // Empty names and the literal string "null" are skipped, leaving the row text unchanged.
        if (!TextUtils.isEmpty(states.get(i).getName()) && !states.get(i).getName().equals("null"))
            holder.nameView.setText(states.get(i).getName());
    }

    @Override
    public JobStateViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jobstate, viewGroup,false);
        JobStateViewHolder viewHolder = new JobStateViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position stored at bind time, e.g. 0 for the first row.
        int position = (int) v.getTag();
        if (null != listener && v.getId() == R.id.ll_choose){
            listener.onChoose(v, ViewName.LLCHOOSE, position);
        }
    }

    /**
     * 状态选择监听事件
     */
    public static interface OnChooseListener{
        public void onChoose(View view, JobStateAdapter.ViewName viewName, int position);
    }

    /**
     * 控制的view
     */
    public static enum ViewName{
        /**
         * Tells the listener which control in the row was tapped; ll_choose is the only one.
         */
        LLCHOOSE;
    }

    /**
     * 自定义ViewHolder
     */
    public class JobStateViewHolder extends RecyclerView.ViewHolder {

        LinearLayout chooseLayout;
        TextView nameView;

        public JobStateViewHolder(View view) {
            super(view);
            chooseLayout = (LinearLayout) view.findViewById(R.id.ll_choose);
            chooseLayout.setOnClickListener(JobStateAdapter.this);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
