/*
 * Hands the caller the DialogHolder so it can fill its header and content views.
 */
package com.meltevel.intellectualproperty.weiget.dialog.listener;

import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;

/**
 * 在对话框创建后、显示前填充内容
 */
public interface ContentInitializer {
    void initContent(DialogHolder holder);
}
