/*
 * Callback for confirming a wheel choice, given the dialog, the clicked view and the chosen index.
 */
package com.meltevel.intellectualproperty.weiget.dialog.listener;

import android.view.View;

import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;

/**
 * 滚轮选择确定：position 为选中的序号
 */
public interface OnItemClickListener {
    void onItemClick(PickerItem dialog, View view, int position);
}
