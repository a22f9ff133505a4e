/*
 * Callback run with the PickerItem dialog once that dialog has closed.
 */
package com.meltevel.intellectualproperty.weiget.dialog.listener;

import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;

/**
 * 对话框关闭
 */
public interface OnDismissListener {
    void onDismiss(PickerItem dialog);
}
