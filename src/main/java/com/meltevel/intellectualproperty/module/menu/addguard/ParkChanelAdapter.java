/*
 * Shows park channel names in selectable cells. It keeps one Boolean per item in mySelectPos, and
 * convert reads that flag to choose between the pressed and the normal color and background. The
 * constructor and resetSelection fill the flags with false, one per item.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.unit.ParkChannel;

import java.util.List;
import java.util.Vector;

public class ParkChanelAdapter extends RecyclerAdapter<ParkChannel> {

    private Context context;
    /**
     * A flag is read by adapter position, so the flag list must be at least as long as the data
     * list.
     */
    private Vector<Boolean> mySelectPos = new Vector<>();

    public ParkChanelAdapter(Context context, List<ParkChannel> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        // 初始化布尔容器
        for (int i = 0; i < datas.size(); i++) {
            mySelectPos.add(false);
        }
    }

    @Override
    public void convert(RecycleHolder holder, ParkChannel data, int position) {
        RelativeLayout mChoiceRl = holder.findCachedView(R.id.choice_rl);
        TextView mNameTv = holder.findCachedView(R.id.id_name_tv);
        // 选中项使用按下样式,其余使用普通样式
        if (mySelectPos.size() > 0 && mySelectPos.elementAt(position)) {
            mNameTv.setTextColor(context.getResources().getColor(R.color.uinit_press));
            mChoiceRl.setBackgroundResource(R.drawable.uinit_select__press);
        } else {
            mNameTv.setTextColor(context.getResources().getColor(R.color.color_main_text));
            mChoiceRl.setBackgroundResource(R.drawable.uinit_select__normal);
        }
        mNameTv.setText(data.getCname());
    }

    /**
     * Rebuilds one false flag per item in datas, so after a reset every cell draws in the normal
     * style.
     */
    public void resetSelection(List<ParkChannel> datas) {
        mySelectPos.clear();
        notifyDataSetChanged();
        for (int i = 0; i < datas.size(); i++) {
            mySelectPos.add(false);
        }
    }
}
