/*
 * Finds the first child of the window's content frame, which is the view a layout passed to
 * setContentView becomes, and sets its fits-system-windows flag, turning on padding clipping when
 * it is a view group.
 */
package com.meltevel.intellectualproperty.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 窗口样式
 */
public class WindowUtils {

    /**
     * Whether the page's root view keeps room for the system bars (fitsSystemWindows).
     */
    public static void applyStyle(Window window, boolean fitSystemWindows) {
        ViewGroup content = window.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        root.setFitsSystemWindows(fitSystemWindows);
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).setClipToPadding(true);
        }
    }
}
