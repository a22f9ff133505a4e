/*
 * Callback for clicks on views inside a PickerItem dialog, given the dialog and the clicked view.
 */
package com.meltevel.intellectualproperty.weiget.dialog.listener;

import android.view.View;

import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;

/**
 * 对话框中带 id 的视图被点击
 */
public interface DialogClickListener {
    void onClick(PickerItem dialog, View view);
}
