package com.meltevel.intellectualproperty.weiget.dialog.content;

import android.content.Context;
import android.view.View;

/**
 * 对话框内容：可带一个头部布局
 */
public interface DialogHolder {

    /** 整个内容区（头部加内容） */
    View getView();

    /** 内容布局 */
    View getContentView();

    /** 头部布局，没有时为 null */
    View getHeaderView();

    /** 由 PickerItem 在创建时调用：生成视图，headerLayout 为 0 时无头部 */
    View inflate(Context context, int headerLayout);
}
