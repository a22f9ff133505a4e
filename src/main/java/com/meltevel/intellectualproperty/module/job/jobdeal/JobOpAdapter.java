/*
 * Lists operation buttons, one text row per BtnBean, and passes a tap on a row to a registered
 * OnOpClickListener along with the row's position. Each view holder registers the adapter itself
 * as the click listener on its ll_choose layout, and onBindViewHolder stores the row position in
 * that layout's tag. onClick reads the tag back and reports it with ViewName.LLCHOOSE. When no
 * listener is set, taps are ignored.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.BtnBean;

import java.util.List;

public class JobOpAdapter extends RecyclerView.Adapter<JobOpAdapter.JobOpViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Kept by reference, not copied, so changes to the caller's list show once the adapter is
     * notified.
     */
    private List<BtnBean> beans;

    public JobOpAdapter(Context context, List<BtnBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(JobOpViewHolder holder, int position) {
        if (beans != null && beans.size() > 0) {
            // The tag is refreshed on every bind because holders are reused. onClick casts it back
            // to int, so it must hold an Integer.
            holder.chooseLayout.setTag(position);

            // A missing name or the literal text "null" clears the label.
            if (!TextUtils.isEmpty(beans.get(position).getName())
                    && !beans.get(position).getName().equals("null")) {
                holder.nameText.setText(beans.get(position).getName());
            } else {
                holder.nameText.setText("");
            }
        }
    }

    public enum ViewName {
        LLCHOOSE//item
    }

    public interface OnOpClickListener {
        //item的子控件的点击事件的接口
        public void onItemChildClick(View view, ViewName viewName, int position);
    }

    private OnOpClickListener listener = null;

    public void setOnItemChildClickListener(OnOpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public JobOpViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_jobop_text, viewGroup, false);
        JobOpViewHolder viewHolder = new JobOpViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from the last bind; for example, a holder that first showed
        // row 0 and is now bound to row 2 reports 2.
        int position = (int) v.getTag();
        if (listener != null) {
            switch (v.getId()) {
                case R.id.ll_choose: {
                    listener.onItemChildClick(v, ViewName.LLCHOOSE, position);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public class JobOpViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        LinearLayout chooseLayout;

        public JobOpViewHolder(View itemView) {
            super(itemView);
            chooseLayout = itemView.findViewById(R.id.ll_choose);
            nameText = itemView.findViewById(R.id.tv_name);
            // The adapter is the single listener for every row, and the position comes from the
            // tag rather than from a field of the holder.
            chooseLayout.setOnClickListener(JobOpAdapter.this);
        }
    }
}
