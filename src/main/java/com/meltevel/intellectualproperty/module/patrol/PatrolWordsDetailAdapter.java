/*
 * Adapter for a numbered list of patrol points with name, time and stay duration. Numbering counts
 * down from the list size, so the first row gets the highest number. The first row also shows a
 * top marker, and a label is hidden when there is only one entry.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.PatrolerBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.DurationFormatter;

import java.util.List;

public class PatrolWordsDetailAdapter extends RecyclerAdapter<PatrolerBean> {

    /**
     * Kept so convert can read the list size for numbering and the single-item check.
     */
    private List<PatrolerBean> wordsList;

    public PatrolWordsDetailAdapter(Context context, List<PatrolerBean> dataList, int layoutId) {

        super(context, dataList, layoutId);

        wordsList = dataList;

    }

    @Override
    public void convert(RecycleHolder holder, PatrolerBean bean, int position) {

        TextView top_view = (TextView) holder.findCachedView(R.id.top_view);
        TextView top_tv = (TextView) holder.findCachedView(R.id.top_tv);
        // Example: with 5 items, positions 0 to 4 are numbered 5 down to 1.
        holder.setText2(R.id.number_tv, "" + (wordsList.size() - position));
        holder.setText2(R.id.id_right_name_tv, bean.getDname());
        holder.setText2(R.id.id_right_time_tv, DateUtils.formatTimestampString(bean.getPatrolDate()));
        // 停留时长
        String stayTime = DurationFormatter.formatDurationClock(bean.getStayTime());
        // A stay time formatted as empty or "0" leaves the label blank instead of showing a zero
        // duration.
        if (TextUtils.isEmpty(stayTime) || stayTime.equals("0")) {
            holder.setText2(R.id.tv_stayTime, "");
        } else {
            holder.setText2(R.id.tv_stayTime, "停留时长 " + DurationFormatter.formatDurationClock(bean.getStayTime()));
        }

        // The marker is set or cleared on every bind because recycled rows keep their previous
        // visibility.
        if (position == 0) {
            top_view.setVisibility(View.VISIBLE);
        } else {
            top_view.setVisibility(View.GONE);
        }

        // top_tv is shown only when the list has two or more entries.
        if(wordsList.size() == 1){
            top_tv.setVisibility(View.GONE);
        } else {
            top_tv.setVisibility(View.VISIBLE);
        }
    }
}
