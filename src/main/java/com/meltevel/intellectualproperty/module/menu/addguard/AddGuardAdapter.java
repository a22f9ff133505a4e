package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.UnitBean;

import java.util.List;

/**
 * Grid of buildings to add a door controller to; one building at a time is marked as chosen.
 */
public class AddGuardAdapter extends RecyclerAdapter<UnitBean> {
    private Context context;
    /**
     * -1 means nothing has been chosen yet.
     */
    private int selectedPosition = -1;

    public AddGuardAdapter(Context context, List<UnitBean> units, int layoutId) {
        super(context, units, layoutId);
        this.context = context;
    }

    /**
     * The list is the one given at construction, changed in place, so a new page only needs a
     * redraw.
     */
    public void updateItems(List<UnitBean> units) {
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(RecycleHolder holder, UnitBean unit, int position) {
        RelativeLayout layout = holder.findCachedView(R.id.choice_rl);
        TextView tv = holder.findCachedView(R.id.id_name_tv);
        if (position == selectedPosition) {
            tv.setTextColor(context.getResources().getColor(R.color.uinit_press));
            layout.setBackgroundResource(R.drawable.uinit_select__press);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color_main_text));
            layout.setBackgroundResource(R.drawable.uinit_select__normal);
        }
        tv.setText(unit.getBuName());
    }
}
