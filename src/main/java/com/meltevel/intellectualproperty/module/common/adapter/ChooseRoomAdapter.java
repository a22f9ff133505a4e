/*
 * Adapts a list of rooms to list rows, inflating a room row per position and filling it with the
 * room's name. Recycled rows reuse their view lookup through a holder stored as the view's tag.
 * getItem and getItemId return null and 0 for every position, so callers must index the room list
 * themselves.
 */
package com.meltevel.intellectualproperty.module.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.unit.Room;

import java.util.List;

public class ChooseRoomAdapter extends BaseAdapter {
    private Context context;
    private List<Room> rooms;

    public ChooseRoomAdapter(Context context, List<Room> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        if (rooms != null) {
            return rooms.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered, and storing the holder as the
        // tag lets later reuse skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_choose_room, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.room_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (rooms != null && rooms.size() > 0) {
            // A null or empty name skips setText, so the row keeps whatever text its view already
            // had.
            if (!TextUtils.isEmpty(rooms.get(position).getBurName())) {
                holder.nameView.setText(rooms.get(position).getBurName());
            }
        } else {
            return null;
        }
        return convertView;
    }


    private static class ViewHolder {
        private TextView nameView;
    }

}
