/*
 * Creates a PopupWindow whose settings Builder collects in a PopupController.PopupParams and
 * applies to the window's PopupController in build. setLayoutRes and setAnchorView clear each
 * other, so whichever is called last decides the content. build may call the OnShowListener with
 * the content view, then passes that view to DelayedTaskManager.measureView. The overridden
 * getWidth and getHeight report that view's measured size. dismiss also sets the controller's
 * background level to 1.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {
    final PopupController controller;

    @Override
    public int getWidth() {
        // Returns the content view's last measured width rather than a configured window width; a
        // view that has not been measured reports 0.
        return controller.contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return controller.contentView.getMeasuredHeight();
    }


    /**
     * The constructor is private, so Builder.build is the only way to obtain an instance.
     */
    private CustomPopupWindow(Context context) {
        controller = new PopupController(context, this);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        this.controller.setBackgroundLevel(1);
    }

    public static class Builder {
        private final PopupController.PopupParams params;
        private OnShowListener listener;

        public Builder(Context context) {
            this.params = new PopupController.PopupParams(context);
        }

        public CustomPopupWindow build() {
            CustomPopupWindow popupWindow = new CustomPopupWindow(this.params.context);

            this.params.apply(popupWindow.controller);

            // The listener runs only when a nonzero layout id was the last content source set. If
            // setAnchorView came last, layoutResId is 0 and the listener is skipped.
            if (listener != null && params.layoutResId != 0) {
                this.listener.onShow(popupWindow.controller.contentView, params.layoutResId);
            }

            DelayedTaskManager.measureView(popupWindow.controller.contentView);

            return popupWindow;
        }

        /**
         * Sets hasAnimationStyle along with animationStyle.
         */
        public Builder setAnimationStyle(int animationStyle) {
            this.params.hasAnimationStyle = true;
            this.params.animationStyle = animationStyle;

            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.params.cancelable = cancelable;

            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.params.anchorView = null;
            this.params.layoutResId = layoutRes;

            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.params.anchorView = anchorView;
            this.params.layoutResId = 0;

            return this;
        }

        public Builder setOnShowListener(OnShowListener listener) {
            this.listener = listener;

            return this;
        }

        public Builder setSize(int width, int height) {
            this.params.width = width;
            this.params.height = height;

            return this;
        }
    }

    public interface OnShowListener {
        public void onShow(View view, int mLayoutRes);
    }
}
