/*
 * Fills each menu row from a MenuItem: the icon resource, the name, and a right-hand label that is
 * shown only when it has text.
 */
package com.meltevel.intellectualproperty.module.menu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.menu.MenuItem;

import java.util.List;

/**
 * Rows of the settings menus: icon, name and an optional label on the right (a version, a state).
 */
public class MenuAdapter extends BaseAdapter<MenuItem> {

    public MenuAdapter(Context context, List<MenuItem> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void bindItem(BaseHolder holder, MenuItem item, int position) {
        holder.setImageResource(R.id.ivIcon, item.getIconRes());
        holder.setText(R.id.tvName, item.getName());
        // Both branches set the visibility because row views are reused: without the reset to
        // VISIBLE, a row that once had an empty label would stay hidden after being given a label.
        if (TextUtils.isEmpty(item.getLabel())) {
            holder.setVisibility(R.id.tvLabel, View.GONE);
        } else {
            holder.setText(R.id.tvLabel, item.getLabel());
            holder.setVisibility(R.id.tvLabel, View.VISIBLE);
        }
    }
}
