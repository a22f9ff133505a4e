/*
 * Binds each help menu row: the row's name text comes from the MenuBean title, and the top and
 * bottom divider views are shown or hidden by the bean's two divider flags.
 */
package com.meltevel.intellectualproperty.module.menu.help;

import android.content.Context;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.MenuBean;

import java.util.List;

public class HelpAdapter extends RecyclerAdapter<MenuBean> {
    public HelpAdapter(Context context, List<MenuBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(RecycleHolder holder, MenuBean bean, int position) {
        holder.setText2(R.id.name_tv, bean.getTitle());
        // Both branches set visibility explicitly, so a recycled row never keeps the divider state
        // of the row it showed before.
        if (bean.isDivider()) {
            holder.findCachedView(R.id.top_view).setVisibility(View.VISIBLE);
        } else {
            holder.findCachedView(R.id.top_view).setVisibility(View.GONE);
        }
        if (bean.isButtomDivider()) {
            holder.findCachedView(R.id.buttom_view).setVisibility(View.VISIBLE);
        } else {
            holder.findCachedView(R.id.buttom_view).setVisibility(View.GONE);
        }
    }
}
