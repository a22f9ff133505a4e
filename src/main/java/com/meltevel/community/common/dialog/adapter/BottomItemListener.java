/*
 * Dialog holder contract for a bottom item list, where the owner injects the BaseAdapter that
 * fills it and the listener told about child clicks.
 */
package com.meltevel.community.common.dialog.adapter;

import android.widget.BaseAdapter;

import com.meltevel.community.dialog.holder.DialogHolder;
import com.meltevel.community.ui.listener.OnChildClickListener;

public interface BottomItemListener extends DialogHolder {
    void setAdapter(BaseAdapter adapter);

    void setListener(OnChildClickListener listener);
}
