/*
 * Callback for a click on a view inside a Dialog2.
 */
package com.meltevel.community.ui.listener;

import android.view.View;

import com.meltevel.community.dialog.Dialog2;

public interface OnViewClickListener {
    void onViewClick(Dialog2 dialog, View view);
}
