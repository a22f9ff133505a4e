/*
 * Shows Item rows with a title and an icon picked from the item's type. The one row whose layout
 * position equals the selected position gets the highlighted background.
 */
package com.meltevel.intellectualproperty.module.common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.Item;

import java.util.List;

public class ChooseItemAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ChooseItemAdapter(int layoutResId, @Nullable List<Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Item item) {
        holder.setText(R.id.label, item.getTitle());
        // Types 3 and 4 share one icon, and any other type leaves the icon view unchanged.
        switch (item.getType()) {
            case 1:
                holder.setImageResource(R.id.icon,R.mipmap.ic_house_unit);
                break;
            case 2:
                holder.setImageResource(R.id.icon,R.mipmap.ic_house_entrance);
                break;
            case 3:
            case 4:
                holder.setImageResource(R.id.icon,R.mipmap.ic_house_room);
                break;
            default:
                break;
        }

        // The comparison uses the holder's layout position, so the value passed to
        // setSelectedPosition must be counted the same way.
        holder.setBackgroundRes(R.id.container,
                selectedPosition == holder.getLayoutPosition() ? R.drawable.bg_item_pressd : R.drawable.bg_item);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds all rows so that the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }
}
