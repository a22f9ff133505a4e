/*
 * Callback handed a DialogHolder, from which the caller reads the content view.
 */
package com.meltevel.community.ui.listener;

import com.meltevel.community.dialog.holder.DialogHolder;

public interface OnReadyListener {
    void onReady(DialogHolder holder);
}
