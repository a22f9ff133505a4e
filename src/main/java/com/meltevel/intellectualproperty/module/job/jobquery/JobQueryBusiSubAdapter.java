/*
 * Backs a single-choice RecyclerView, showing a name and a check icon for each JobBusiSubBean and
 * keeping one selected position. A tap on a row changes that position, and the activity reads it
 * when the user confirms.
 */
package com.meltevel.intellectualproperty.module.job.jobquery;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobBusiSubBean;

import java.util.List;

/**
 *  单选列表适配器
 */

public class JobQueryBusiSubAdapter extends RecyclerView.Adapter<JobQueryBusiSubAdapter.ViewHolder> {

    /**
     * The same list object the activity refills, so notifyDataSetChanged there is enough to show
     * new items.
     */
    private List<JobBusiSubBean> busiSubs;
    /**
     * -1 means nothing is selected; any other value is an index into busiSubs.
     */
    private int selectedPosition = -1;

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView nameText;
        ImageView selectIcon;
        public ViewHolder(View itemView){
            super(itemView);
            nameText = itemView.findViewById(R.id.List_NameText);
            itemLayout = itemView.findViewById(R.id.List_Layout);
            selectIcon = itemView.findViewById(R.id.List_Select);
        }
    }

    public JobQueryBusiSubAdapter(List<JobBusiSubBean> busiSubs){this.busiSubs = busiSubs;}

    public int getSelectedPosition(){
        return selectedPosition;
    }

    @NonNull
    @Override
    public JobQueryBusiSubAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_select,parent,false);
        final JobQueryBusiSubAdapter.ViewHolder holder = new JobQueryBusiSubAdapter.ViewHolder(view);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the row's current index, and notifyDataSetChanged then
                // rebinds every row so only the new selection shows its icon.
                selectedPosition = holder.getAdapterPosition();
                holder.selectIcon.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull JobQueryBusiSubAdapter.ViewHolder holder, int position) {
        JobBusiSubBean busiSub = busiSubs.get(position);
        // An empty name, or the literal text null, is not shown.
        if (!TextUtils.isEmpty(busiSub.getName()) && !busiSub.getName().equals("null")) {
            holder.nameText.setText(busiSub.getName());
        }
        // The icon is set both ways on every bind, because a recycled row may carry the previous
        // row's state.
        if (position == selectedPosition){
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return busiSubs.size();
    }
}
