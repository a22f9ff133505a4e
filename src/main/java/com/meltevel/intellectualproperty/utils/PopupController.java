/*
 * Configures a PopupWindow from a PopupParams bundle. apply picks the content view, sets the size,
 * ties outside touch and focus to cancelable, and sets the animation style when one was given.
 * setBackgroundLevel dims the host activity's window separately, and the caller decides when to
 * call it and when to restore the level. contentView keeps the view that was last placed in the
 * popup.
 */
package com.meltevel.intellectualproperty.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 设置 PopupWindow 的内容、尺寸与背景变暗
 */
public class PopupController {
    private final Context context;
    private final PopupWindow popupWindow;
    View contentView;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void setView(int layoutResId) {
        contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        popupWindow.setContentView(contentView);
    }

    private void setView(View view) {
        contentView = view;
        popupWindow.setContentView(contentView);
    }

    private void setWidthAndHeight(int width, int height) {
        // If either dimension is zero, both switch to WRAP_CONTENT: width 300 with height 0 gives
        // a popup wrapped to its content, not 300 pixels wide.
        if (width == 0 || height == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    /**
     * 背景透明度：1 为不变暗，小于 1 变暗
     */
    void setBackgroundLevel(float level) {
        // Only an Activity has a window to dim, so other contexts are ignored. FLAG_DIM_BEHIND is
        // added here but never cleared.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = level;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
        }
    }

    private void setOutsideTouchable(boolean touchable) {
        // A transparent background drawable is installed along with the touch flags. Outside touch
        // and focus always take the same value.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }

    static class PopupParams {
        final Context context;
        int layoutResId;
        View anchorView;
        int width;
        int height;
        /**
         * hasAnimationStyle records that animationStyle was set, so a style id of 0 is still
         * applied when it was chosen.
         */
        boolean hasAnimationStyle;
        int animationStyle;
        /**
         * Defaults to true when it is never set.
         */
        boolean cancelable = true;

        PopupParams(Context context) {
            this.context = context;
        }

        void apply(PopupController controller) {
            // anchorView wins over layoutResId when both are set. If neither is set, the method
            // throws IllegalArgumentException before the window is changed.
            if (anchorView != null) {
                controller.setView(anchorView);
            } else if (layoutResId != 0) {
                controller.setView(layoutResId);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }
            controller.setWidthAndHeight(width, height);
            controller.setOutsideTouchable(cancelable);
            if (hasAnimationStyle) {
                controller.popupWindow.setAnimationStyle(animationStyle);
            }
        }
    }
}
