/*
 * Lists property members in a RecyclerView, with text filtering and a click callback for each row.
 * It keeps two lists: allMembers, the list the caller passed in, and displayedMembers, which
 * starts as that same list. The Filter swaps displayedMembers for the matching subset, and
 * binding, counting and clicks all read from it. Each row's ll_choose layout carries its position
 * as a tag and routes taps through onClick to the registered ItemClickListener.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;

import java.util.ArrayList;
import java.util.List;

public class PMListAdapter extends RecyclerView.Adapter<PMListAdapter.JobPMListViewHolder> implements View.OnClickListener, Filterable {

    private Context context;
    private List<PropertyMember> allMembers;
    /**
     * Public because the activity reads the clicked member from it; every position reported to
     * ItemClickListener is an index into this list.
     */
    public List<PropertyMember> displayedMembers; //显示出来的数据对象，（就是符合过滤条件的）
    private ItemClickListener itemClickListener = null;

    /*
     * 区别视图名称，
     * 比如 某列表项里 有多个不同的小组件（图片、按钮等等）监听，
     * 那么需要获取这是响应了哪个视图
     */
    public enum ViewName {
        LLCHOOSE
    }

    public PMListAdapter(Context context, List<PropertyMember> members) {
        this.context = context;
        this.allMembers = members;
        // Same list object as allMembers until a filter runs, so changes the caller makes to its
        // own list show up here directly.
        this.displayedMembers = members;
    }

    @Override
    public JobPMListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pm, viewGroup, false);
        JobPMListViewHolder viewHolder = new JobPMListViewHolder(view);
        return viewHolder;
    }

    public void setItemClickListener(PMListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(JobPMListViewHolder jobListViewHolder, int i) {
        // Inside this branch the row layout is tagged with its position, so the single shared
        // click listener can read the position back in onClick.
        if (displayedMembers != null && displayedMembers.size() > 0) {
            //给内层布局设置点击事件TAG
            jobListViewHolder.layout.setTag(i);
            // A blank name or the literal string "null" is shown as empty text. The department is
            // handled the same way and wrapped in parentheses, e.g. "(Maintenance)".
            if (!TextUtils.isEmpty(displayedMembers.get(i).getRealName()) && !displayedMembers.get(i).getRealName().equals("null")) {
                jobListViewHolder.nameView.setText(displayedMembers.get(i).getRealName());
            } else {
                jobListViewHolder.nameView.setText("");
            }

            if (!TextUtils.isEmpty(displayedMembers.get(i).getDepName()) && !displayedMembers.get(i).getDepName().equals("null")) {
                jobListViewHolder.unitView.setText("(" + displayedMembers.get(i).getDepName() + ")");
            } else {
                jobListViewHolder.unitView.setText("");
            }

            // The mobile number only gets an emptiness check; a literal "null" string would be
            // displayed as is.
            if (!TextUtils.isEmpty(displayedMembers.get(i).getMobile())) {
                jobListViewHolder.mobileView.setText(displayedMembers.get(i).getMobile());
            } else {
                jobListViewHolder.mobileView.setText("");
            }
        }
    }

    /*
     * 1、创建自定义点击监听接口
     * 2、把item的视图 绑定到item类，并且绑定item的点击事件
     * 3、在需要被点击的布局 设置setOnClickListener
     * 4、在item点击事件里，响应视图点击事件
     */

    public class JobPMListViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        TextView nameView;
        TextView unitView;
        TextView mobileView;


        public JobPMListViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.ll_choose);
            // The adapter itself is the listener, so all rows share one OnClickListener and are
            // told apart by their tag.
            layout.setOnClickListener(PMListAdapter.this);

            nameView = itemView.findViewById(R.id.tv_name);
            unitView = itemView.findViewById(R.id.tv_unit);
            mobileView = itemView.findViewById(R.id.tv_mobile);

        }
    }

    @Override
    public void onClick(View view) {
        //获取被点击item的索引下标
        int pos = (int) view.getTag();

        // pos is the Integer tag set in onBindViewHolder. It is reset on every bind, so it matches
        // the row currently shown.
        if (itemClickListener != null) {
            if (view.getId() == R.id.ll_choose) {
                itemClickListener.onItemClick(view, ViewName.LLCHOOSE, pos);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, ViewName viewName, int pos);
    }

    @Override
    public int getItemCount() {
        return displayedMembers.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. performFiltering runs off the UI thread and
        // publishResults runs on it, as android.widget.Filter does.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<PropertyMember> result;
                // An empty query returns allMembers itself, so the full list comes back unchanged.
                if (charString.isEmpty()) {
                    result = allMembers;
                } else {
                    List<PropertyMember> filteredList = new ArrayList<>();
                    // Case-sensitive substring match on realName or mobile; null fields never
                    // match. Example: the query "138" keeps a member whose mobile is
                    // "13800001111", even if the name does not contain "138".
                    for (PropertyMember data : allMembers) {
                        //这里根据需求，添加匹配规则
                        if ((data.getRealName() != null && data.getRealName().contains(charString)) || (data.getMobile() != null && data.getMobile().contains(charString))) {
                            filteredList.add(data);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the reference to the displayed list, not its contents, so allMembers
                // stays whole for later queries.
                displayedMembers = (ArrayList<PropertyMember>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
