/*
 * Wraps a focusable PopupWindow around a content view and closes it on the back key or on a touch
 * inside the content.
 */
package com.meltevel.intellectualproperty.module.voice;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {

    private PopupWindow popupWindow;

    public PopupHelper(Context context, View contentView) {
        this(context, contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopupHelper(Context context, View contentView, int width, int height) {
        initPopup(context, contentView, width, height);
    }

    private void initPopup(Context context, View contentView, int width, int height) {
        // The content view must be able to take focus to receive the back-key events handled
        // below.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setFocusable(true);
        // 点击返回键
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // 触摸内容时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch while the popup is showing dismisses it and consumes the event;
                // otherwise the touch is left unhandled.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Ignored while the popup is already showing, so repeated calls do not show it twice; the
     * anchor supplies the window, and x and y offset the position that gravity chooses.
     */
    public void showAtAnchor(View anchor, int gravity, int x, int y) {
        if (popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }

}
