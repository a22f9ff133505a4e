/*
 * Callback invoked with the Dialog2 that is being shown.
 */
package com.meltevel.community.ui.listener;

import com.meltevel.community.dialog.Dialog2;

public interface OnShowListener {
    void onShow(Dialog2 dialog);
}
