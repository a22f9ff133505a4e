/*
 * Renders Room items as rows whose id_name_tv shows each room's burName; the list and the row
 * layout come from the constructor's caller.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.unit.Room;

import java.util.List;

public class ChoiceRoomAdapter extends RecyclerAdapter<Room> {

	public ChoiceRoomAdapter(Context ctx, List<Room> datas, int itemId) {
		super(ctx, datas, itemId);
	}

	/**
	 * position is unused, and only the room name is bound.
	 */
	@Override
	public void convert(RecycleHolder holder, Room item, int position) {
		holder.setText2(R.id.id_name_tv, item.getBurName());

	}
}
