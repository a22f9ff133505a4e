/*
 * Shows each shortcut entry's icon and label in one fixed layout, and reports taps on the entry's
 * container as child clicks.
 */
package com.meltevel.intellectualproperty.module.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.em.main.view.MenuEm;

import java.util.List;

/**
 * Entries of the floating shortcut sheet: icon and label of each permitted quick action.
 */
public class MainShortCutItemAdapter extends BaseQuickAdapter<MenuEm, BaseViewHolder> {
    public MainShortCutItemAdapter(@Nullable List<MenuEm> data) {
        // A single layout is used for every entry, so no type delegate is needed.
        super(R.layout.main_item_short_cut, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuEm item) {
        holder.setImageResource(R.id.ivIcon, item.iconRes);
        holder.setText(R.id.tvTitle, item.label);

        // The whole entry reports a child click. The listener maps the position back to its
        // MenuEm.
        holder.addOnClickListener(R.id.llContainer);
    }
}
