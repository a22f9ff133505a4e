/*
 * Binds ItemModel rows to the bottom dialog item layout by setting the title text and its color,
 * and registering a child click on the row container.
 */
package com.meltevel.community.common.dialog.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.R;
import com.meltevel.community.core.dialog.model.ItemModel;

import java.util.List;

public class BottomItemAdapter extends BaseQuickAdapter<ItemModel, BaseViewHolder> {

	public BottomItemAdapter(@Nullable List<ItemModel> data) {
		super(data);
		this.mLayoutResId = R.layout.dialog_item_bottom;
	}

	@Override
	protected void convert(BaseViewHolder helper, ItemModel item) {
		helper.setText(R.id.title, item.getTitle());
		int defaultColor = ContextCompat.getColor(this.mContext, R.color.label);
		// A non-zero getPages value is used directly as the color int, and zero falls back to
		// R.color.label.
		int resColor = (item.getPages() != 0) ? item.getPages() : defaultColor;
		helper.setTextColor(R.id.title, resColor);
		helper.addOnClickListener(R.id.container);
	}
}
