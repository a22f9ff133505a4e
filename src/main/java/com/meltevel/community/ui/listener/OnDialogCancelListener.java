/*
 * Callback invoked with the Dialog2 that was cancelled.
 */
package com.meltevel.community.ui.listener;

import com.meltevel.community.dialog.Dialog2;

public interface OnDialogCancelListener {
    void onCancel(Dialog2 dialog);
}
