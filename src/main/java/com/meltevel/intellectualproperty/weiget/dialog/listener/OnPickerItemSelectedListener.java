/*
 * Callback for choosing a list dialog row, given the dialog, the row's item, its view and its
 * index.
 */
package com.meltevel.intellectualproperty.weiget.dialog.listener;

import android.view.View;

import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;

/**
 * 列表对话框中某一项被选中
 */
public interface OnPickerItemSelectedListener {
    void onItemSelected(PickerItem dialog, Object item, View view, int position);
}
