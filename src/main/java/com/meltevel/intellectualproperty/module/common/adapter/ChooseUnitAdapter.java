/*
 * Lists units by name for selection, painting the row at the selected position with a fixed color
 * and every other row with a resource color. Recycled rows keep their view lookups in a holder
 * stored as the tag. The selected position starts at 0, so the first row is painted as selected
 * until setSelectedPosition changes it.
 */
package com.meltevel.intellectualproperty.module.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.unit.Unit;

import java.util.List;

public class ChooseUnitAdapter extends BaseAdapter{
    private Context context;
    private List<Unit> units;

    private int selectedPosition = 0;

    public ChooseUnitAdapter(Context context, List<Unit> units) {
        this.context = context;
        this.units = units;
    }

    /**
     * Only stores the index and requests no refresh, so the caller must call notifyDataSetChanged
     * to move the shading.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (units != null) {
            return units.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers take units from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is recycled, and the holder is stored as its tag so
        // later reuse skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_choose_unit, null);
            holder.nameView = convertView.findViewById(R.id.item_name);
            holder.iconView = convertView.findViewById(R.id.house_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background, which matters with recycling: with selectedPosition 2,
        // a view that shaded row 2 and is reused for row 5 is reset to the resource color.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(Color.parseColor("#D9D9D9"));

        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.ll_coachback));
        }
        // The name is written only when it is non-empty, and otherwise the row keeps its previous
        // text.
        if (units != null && units.size() > 0) {
            if (!TextUtils.isEmpty(units.get(position).getBuName())){
                holder.nameView.setText(units.get(position).getBuName());
            }
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView nameView;
        private ImageView iconView;
    }
}
