/*
 * Lists rooms by name and marks at most one as selected. selectedPosition holds a data index, and
 * each bind compares the row's own index with it to colour the title and show the mark. Every
 * change to the selection redraws the whole list.
 */
package com.meltevel.intellectualproperty.module.meterRecord.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.unit.Room;

import java.util.List;

/**
 * The rooms of the chosen building; the room whose reading is being entered is marked.
 */
public class MeterRecordRoomAdapter extends BaseQuickAdapter<Room, BaseViewHolder> {

    /**
     * -1 means no room is selected; other values are indexes into the data list, not adapter
     * positions.
     */
    private int selectedPosition = -1;

    public MeterRecordRoomAdapter(int layoutResId, @Nullable List<Room> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Room item) {
        // Header rows shift adapter positions, so their count is subtracted first; with one
        // header, the row at adapter position 3 is data index 2.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition;
        helper.setText(R.id.title, item.getBurName());
        helper.setTextColor(R.id.title, ContextCompat.getColor(mContext, selected ? R.color.colorPrimary : R.color.item_title));
        helper.setGone(R.id.selected, selected);
        helper.addOnClickListener(R.id.container);
    }

    /**
     * No room is marked.
     */
    public void reset() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
