/*
 * Collects the settings for a PickerItem dialog in package-private fields that the PickerItem
 * constructor reads once. Instances come from PickerItem.newBuilder, because the constructor is
 * not public. Each setter returns the builder for chaining, and create() builds the dialog, which
 * inflates the holder's views right away.
 */
package com.meltevel.intellectualproperty.weiget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;
import com.meltevel.intellectualproperty.weiget.dialog.listener.DialogClickListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnDismissListener;

/**
 * PickerItem 的参数，create() 生成对话框（此时内容视图已生成，可在 show 前填充）
 */
public class DialogBuilder {
    final Context context;
    /**
     * This must be set before create(), because the dialog constructor calls inflate on it
     * directly.
     */
    DialogHolder holder;
    /**
     * 0 means no header.
     */
    int headerLayout;
    boolean cancelable = true;
    boolean canceledOnTouchOutside = true;
    int gravity = Gravity.BOTTOM;
    boolean expanded;
    int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * 0 means unset, in which case expanded chooses between full height and wrap content.
     */
    int contentHeight;
    int backgroundColor = 0xFFFFFFFF;
    /**
     * A nonzero resource takes the place of backgroundColor.
     */
    int backgroundResource;
    /**
     * When false, the dialog clears the window's dim flag.
     */
    boolean dimBehind = true;
    /**
     * Stored as left, top, right, bottom in that order. The dialog uses left as its x offset and
     * top or bottom as its y offset.
     */
    final int[] margins = new int[4];
    /**
     * Animation resources, where 0 means none. An out animation of 0 makes dismiss immediate.
     */
    int inAnimation;
    int outAnimation;
    DialogClickListener clickListener;
    OnDismissListener dismissListener;

    DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setContent(DialogHolder holder) {
        this.holder = holder;
        return this;
    }

    public DialogBuilder setHeader(int layoutRes) {
        this.headerLayout = layoutRes;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** 不指定高度时铺满屏幕高度 */
    public DialogBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public DialogBuilder setContentWidth(int width) {
        this.contentWidth = width;
        return this;
    }

    public DialogBuilder setContentHeight(int height) {
        this.contentHeight = height;
        return this;
    }

    public DialogBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public DialogBuilder setContentBackgroundResource(int resource) {
        this.backgroundResource = resource;
        return this;
    }

    public DialogBuilder setDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
        return this;
    }

    public DialogBuilder setMargin(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
        return this;
    }

    public DialogBuilder setInAnimation(int animRes) {
        this.inAnimation = animRes;
        return this;
    }

    public DialogBuilder setOutAnimation(int animRes) {
        this.outAnimation = animRes;
        return this;
    }

    /** 头部与内容中带 id 的视图点击时回调 */
    public DialogBuilder setOnClickListener(DialogClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public DialogBuilder setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Each call builds a new dialog and runs inflate on the same holder again, so the holder then
     * refers to the newest views.
     */
    public PickerItem create() {
        return new PickerItem(this);
    }
}
