/*
 * Callback that receives a single String result.
 */
package com.meltevel.community.ui.listener;

public interface OnResultListener {
    void onResult(String content);
}
