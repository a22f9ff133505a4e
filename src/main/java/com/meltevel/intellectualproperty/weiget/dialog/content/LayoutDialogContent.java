/*
 * Builds the dialog view as a vertical layout holding an optional header above a layout resource,
 * and keeps all three views for the getters. The getters return null until inflate has run.
 */
package com.meltevel.intellectualproperty.weiget.dialog.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 以布局资源为内容的 DialogHolder
 */
public class LayoutDialogContent implements DialogHolder {
    private final int layoutRes;
    private View rootView;
    private View contentView;
    private View headerView;

    public LayoutDialogContent(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public View inflate(Context context, int headerLayout) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (headerLayout != 0) {
            // Passing root as the parent with attachToRoot false gives the header LinearLayout
            // params from its XML before it is added explicitly.
            headerView = inflater.inflate(headerLayout, root, false);
            root.addView(headerView);
        }
        contentView = inflater.inflate(layoutRes, root, false);
        root.addView(contentView);
        rootView = root;
        return root;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }
}
