/*
 * Lists work order service types as tappable labels and highlights at most one selected position
 * with the selected background and white text. Taps reach the host through the child click on the
 * label. The host then calls setSelectedPosition, which redraws every row.
 */
package com.meltevel.intellectualproperty.module.workorder.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.WorkOrderService;

import java.util.List;

public class WorkOrderServiceAdapter extends BaseQuickAdapter<WorkOrderService, BaseViewHolder> {
    /**
     * -1 matches no layout position, so nothing is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public WorkOrderServiceAdapter(@Nullable List<WorkOrderService> data) {
        super(data);
        // The layout is assigned after super(data) because this constructor passes no layout id to
        // the parent.
        mLayoutResId = R.layout.workorder_item_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderService item) {
        helper.setText(R.id.text, item.getName());
        helper.setBackgroundRes(R.id.text, selectedPosition == helper.getLayoutPosition() ?
                R.drawable.bg_type_orange_selected :R.drawable.bg_type_orange);
        helper.setTextColor(R.id.text, ContextCompat.getColor(mContext,
                selectedPosition == helper.getLayoutPosition()? R.color.white:R.color.item_label));
        helper.addOnClickListener(R.id.text);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh makes the previously selected row rebind too, so it loses its highlight.
        notifyDataSetChanged();
    }
}
