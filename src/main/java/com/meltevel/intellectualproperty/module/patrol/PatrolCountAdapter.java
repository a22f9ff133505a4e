/*
 * Turns each PatrolCountBean into one list row by writing its dname and count into two text views.
 * The RecyclerAdapter base keeps the list and the row layout given to the constructor, and convert
 * is the override that receives each row's bean.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.PatrolCountBean;

import java.util.List;

public class PatrolCountAdapter extends RecyclerAdapter<PatrolCountBean> {

    public PatrolCountAdapter(Context context, List<PatrolCountBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(RecycleHolder holder, final PatrolCountBean bean, final int position) {
        // Concatenating with an empty string turns either value into text whatever its type, so a
        // null reference shows as the word "null".
        holder.setText2(R.id.dname_tv, bean.getDname() + "");
        holder.setText2(R.id.count_tv, bean.getCount() + "");
    }
}
