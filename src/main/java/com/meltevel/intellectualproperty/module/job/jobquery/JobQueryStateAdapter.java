/*
 * A single-choice list adapter for job states, where each row shows a state name and a check icon.
 * Only the row at selectedPosition shows the icon. JobStateActivity owns the states list, refills
 * it and then notifies this adapter. When the user confirms, the activity reads
 * getSelectedPosition to pick the state whose key it returns.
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
import com.meltevel.intellectualproperty.bean.job.JobState;

import java.util.List;

public class JobQueryStateAdapter extends RecyclerView.Adapter<JobQueryStateAdapter.ViewHolder> {

    /**
     * This is the caller's list object, not a copy, so changes the caller makes show up after a
     * notify call.
     */
    private List<JobState> states;

    /**
     * -1 means no state has been chosen yet; only a row click changes it.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public JobQueryStateAdapter(List<JobState> states) {
        this.states = states;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        JobState jobstate = states.get(position);
        // An empty name, or the literal text "null", is shown as blank text, so a recycled row
        // does not keep the text it already had.
        if (!TextUtils.isEmpty(jobstate.getName()) && !jobstate.getName().equals("null")) {
            holder.nameText.setText(jobstate.getName());
        } else {
            holder.nameText.setText("");
        }
        // Each bind sets the icon one way or the other, so a recycled row shows the mark only when
        // its new position is the selected one.
        if (position == selectedPosition) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_select, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current index, which is -1 if the row is no
                // longer in the adapter. notifyDataSetChanged then rebinds all rows, which hides
                // the icon on the row chosen before.
                selectedPosition = holder.getAdapterPosition();
                holder.selectIcon.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        // This is zero until the activity's first successful load fills the shared list.
        return states.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        RelativeLayout layout;
        ImageView selectIcon;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.List_NameText);
            layout = view.findViewById(R.id.List_Layout);
            selectIcon = view.findViewById(R.id.List_Select);
        }
    }
}
