/*
 * Grid adapter for DoorChannel items: each row shows the channel's dcName, and at most one row is
 * marked as chosen by a different text colour and background. The selection Vector holds one flag
 * per item. selectedPosition remembers which flag select last set, so that flag can be cleared.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.unit.DoorChannel;

import java.util.List;
import java.util.Vector;

public class DoorChanelAdapter extends RecyclerAdapter<DoorChannel> {
    /**
     * Runs parallel to the adapter's data. convert reads the flag at the row's position, so its
     * length must follow the list, which resetSelection restores.
     */
    private Vector<Boolean> selection = new Vector<>();
    private int selectedPosition = -1;
    private Context context;

    public DoorChanelAdapter(Context context, List<DoorChannel> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.context = context;
        for (int i = 0; i < mDatas.size(); i++) {
            selection.add(false);
        }
    }

    public void select(int position) {
        if (selectedPosition != -1) {
            selection.setElementAt(false, selectedPosition);
        }
        // Because the previous flag is cleared first, selecting the same row again leaves it
        // selected: calling select(2) twice sets flag 2 to false, then back to true.
        selection.setElementAt(!selection.elementAt(position), position);
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public void convert(RecycleHolder holder, DoorChannel model, int position) {
        RelativeLayout layout = holder.findCachedView(R.id.choice_rl);
        TextView tv = holder.findCachedView(R.id.id_name_tv);
        // An empty selection draws every row as unselected.
        if (selection.size() > 0 && selection.elementAt(position) == true) {
            tv.setTextColor(context.getResources().getColor(R.color.uinit_press));
            layout.setBackgroundResource(R.drawable.uinit_select__press);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color_main_text));
            layout.setBackgroundResource(R.drawable.uinit_select__normal);
        }
        tv.setText(model.getDcName());
    }


    public void resetSelection(List<DoorChannel> mDoorChannelList) {
        selection.clear();
        // Every flag starts false again for the given list, so that list's size should match the
        // adapter's data.
        selectedPosition = -1;
        notifyDataSetChanged();
        for (int i = 0; i < mDoorChannelList.size(); i++) {
            selection.add(false);
        }

    }
}
