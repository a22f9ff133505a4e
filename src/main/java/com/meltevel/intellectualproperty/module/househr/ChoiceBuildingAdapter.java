/*
 * Renders a list of UnitBean as rows, each showing the building name in id_name_tv; the list and
 * the row layout come from the constructor's caller.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.UnitBean;

import java.util.List;

public class ChoiceBuildingAdapter extends RecyclerAdapter<UnitBean> {

	public ChoiceBuildingAdapter(Context ctx, List<UnitBean> datas, int itemId) {
		super(ctx, datas, itemId);
	}

	@Override
	public void convert(RecycleHolder holder, UnitBean item, int position) {
		holder.setText2(R.id.id_name_tv, item.getBuName());
	}
}
