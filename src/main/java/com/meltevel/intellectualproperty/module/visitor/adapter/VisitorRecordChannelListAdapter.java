/*
 * Shows each channel's name and floor text as a row, and lets the user tap a row's select area to
 * expand or collapse its floor details. Expanded rows are held in a set of layout positions.
 * convert reads this set on every bind, and the click handler toggles an entry and then rebinds
 * every row.
 */
package com.meltevel.intellectualproperty.module.visitor.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecordChannel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VisitorRecordChannelListAdapter extends BaseQuickAdapter<VisitorRecordChannel, BaseViewHolder> {

    /**
     * Layout positions of rows whose floor container is shown; an entry follows the position, not
     * the item at it.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    public VisitorRecordChannelListAdapter(@Nullable List<VisitorRecordChannel> data) {
        super(R.layout.visitor_item_record_channel_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, VisitorRecordChannel item) {
        holder.setText(R.id.tvTitle, item.getDcName());
        holder.setGone(R.id.llFloorContainer, selectedPositions.contains(holder.getLayoutPosition()));
        if (!StringUtils.isEmpty(item.getFnum())) {
            holder.setText(R.id.tvFloor, "楼层：" + item.getFnum());
        } else {
            holder.setText(R.id.tvFloor, "无楼层信息");
        }

        holder.setOnClickListener(R.id.llSelectFloor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, because the holder
                // is reused for other rows after this bind.
                if (selectedPositions.contains(holder.getLayoutPosition())) {
                    selectedPositions.remove(holder.getLayoutPosition());
                } else {
                    selectedPositions.add(holder.getLayoutPosition());
                }
                // A full rebind makes convert re-read the set, which is what actually shows or
                // hides the floor container.
                notifyDataSetChanged();
            }
        });
    }
}
