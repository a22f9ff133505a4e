/*
 * Callback for an item click, given the dialog, the item, a view and a position.
 */
package com.meltevel.community.ui.listener;

import android.view.View;

import com.meltevel.community.dialog.Dialog2;

public interface OnItemClickListener {

    void onItemClick(Dialog2 dialog, Object item, View view, int positionOfList);
}
