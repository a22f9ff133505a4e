/*
 * Shows each PeopleAttr name as a sheet label row and reports row taps through the quick adapter's
 * child-click listener on the container.
 */
package com.meltevel.intellectualproperty.module.common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.common.PeopleAttr;

import java.util.List;

public class PeopleAttrAdapter extends BaseQuickAdapter<PeopleAttr, BaseViewHolder> {

    public PeopleAttrAdapter(@Nullable List<PeopleAttr> data) {
        super(data);
        // The data-only constructor receives no layout id, so the protected layout field is set
        // here, before any row is created.
        mLayoutResId = R.layout.dialog_item_sheet_label;
    }

    @Override
    protected void convert(BaseViewHolder holder, PeopleAttr item) {
        holder.setText(R.id.title, item.getName());
        holder.addOnClickListener(R.id.container);
    }
}
