/*
 * Callback invoked with the Dialog2 whose panel was selected.
 */
package com.meltevel.community.ui.listener;

import com.meltevel.community.dialog.Dialog2;

public interface OnPanelSelectedListener {
    void onPanelSelected(Dialog2 dialog);
}
