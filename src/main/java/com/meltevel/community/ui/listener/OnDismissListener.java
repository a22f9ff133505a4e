package com.meltevel.community.ui.listener;

import com.meltevel.community.dialog.Dialog2;

/**
 * Called with the dialog once its window is gone, whichever way it was closed.
 */
public interface OnDismissListener {
    void onDismiss(Dialog2 dialog);
}
