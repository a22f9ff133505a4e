/*
 * Callback for a long click, given the Dialog2, a view and a position.
 */
package com.meltevel.community.ui.listener;

import android.view.View;

import com.meltevel.community.dialog.Dialog2;

public interface OnChildLongClickListener {
    void onChildLongClick(Dialog2 Dialog, View popupWindow, int holdViewPosition);
}
