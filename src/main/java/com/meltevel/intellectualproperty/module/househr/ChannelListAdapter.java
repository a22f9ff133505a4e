/*
 * Shows door channels as checkable rows. The selection is kept as a set of row indexes rather than
 * on the DoorChannel beans. The activity toggles single rows or all rows through this adapter,
 * then reads the set back to build its auth list. Each change redraws every row.
 */
package com.meltevel.intellectualproperty.module.househr;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.unit.DoorChannel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChannelListAdapter extends BaseQuickAdapter<DoorChannel, BaseViewHolder> {
    /**
     * Holds indexes into getData(). Only toggleCheckAll empties it.
     */
    private Set<Integer> checkedPositions;

    public ChannelListAdapter(@Nullable List<DoorChannel> data) {
        super(data);
        mLayoutResId = R.layout.item_channel_list;
        checkedPositions = new HashSet<>();
    }

    /**
     * All or nothing. With 5 rows and 2 checked, every index 0–4 is added. A second call, now with
     * 5 of 5 checked, clears them all. Null or empty data does nothing.
     */
    public void toggleCheckAll() {
        if (getData() == null || getData().size() == 0)
            return;

        if (checkedPositions.size() >= getData().size()) {
            checkedPositions.clear();
        } else {
            for (int i = 0; i < getData().size(); i++) {
                checkedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorChannel item) {
        // The title is "building--channel" when a building name exists, otherwise just the channel
        // name.
        if (!StringUtils.isEmpty(item.getBuName())) {
            helper.setText(R.id.title, item.getBuName() + "--" + item.getDcName());
        } else {
            helper.setText(R.id.title, item.getDcName());
        }
        // The row's layout position is looked up in the set, and selected_nor marks a checked row.
        helper.setImageResource(R.id.check, checkedPositions.contains(helper.getLayoutPosition()) ? R.mipmap.selected_nor : R.mipmap.selected_pre);
        helper.addOnClickListener(R.id.container);
    }

    public int getCheckedCount() {
        return checkedPositions.size();
    }

    /**
     * Returns the set itself, not a copy, so it reflects every later toggle.
     */
    public Set<Integer> getCheckedPositions() {
        return checkedPositions;
    }

    /**
     * Set.remove takes an Object, so the int is boxed and the matching Integer entry is removed.
     */
    public void toggleChecked(int position) {
        if (checkedPositions.contains(position)) {
            checkedPositions.remove(position);
        } else {
            checkedPositions.add(position);
        }
        notifyDataSetChanged();
    }
}
