/*
 * A dialog whose view comes from a DialogHolder and is laid out and decorated from a
 * DialogBuilder's settings in the constructor. It attaches one click listener to the app's views
 * that have ids and forwards dismissal to the builder's listener. It plays optional enter and exit
 * animations on the holder view, holding back the real dismissal until the exit animation ends.
 */
package com.meltevel.intellectualproperty.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;

/**
 * 由 DialogBuilder 创建的对话框：内容来自 DialogHolder，可带头部，位置、尺寸、边距和动画可设
 */
public class PickerItem extends Dialog {
    private final DialogBuilder builder;
    private final View holderView;
    private boolean closing;

    public static DialogBuilder newBuilder(Context context) {
        return new DialogBuilder(context);
    }

    PickerItem(final DialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        // This has to come before setContentView, because features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        holderView = builder.holder.inflate(builder.context, builder.headerLayout);
        if (builder.backgroundResource != 0) {
            holderView.setBackgroundResource(builder.backgroundResource);
        } else {
            holderView.setBackgroundColor(builder.backgroundColor);
        }
        setContentView(holderView);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // Listeners are attached only here, so views added to the holder later get none.
        if (builder.clickListener != null) {
            assignClickListener(holderView);
        }
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs only when the framework dismissal actually happens, which with an out
                // animation is after the animation finishes.
                if (builder.dismissListener != null) {
                    builder.dismissListener.onDismiss(PickerItem.this);
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves the holder view's own background as the
            // visible one.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setGravity(builder.gravity);
            // An explicit height wins, including MATCH_PARENT or WRAP_CONTENT passed as values.
            // Otherwise expanded chooses full height.
            int height = builder.contentHeight != 0 ? builder.contentHeight
                    : builder.expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(builder.contentWidth, height);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = builder.margins[0];
            // Only the vertical part of gravity is tested. BOTTOM|CENTER_HORIZONTAL takes the
            // bottom margin as y, while TOP or CENTER take the top margin.
            lp.y = (builder.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM
                    ? builder.margins[3] : builder.margins[1];
            window.setAttributes(lp);
            if (!builder.dimBehind) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    /** DialogHolder 的内容布局 */
    public View getContentView() {
        return builder.holder.getContentView();
    }

    private void assignClickListener(View view) {
        // AdapterView children are not walked, and the AdapterView itself is skipped below,
        // because setOnClickListener on an AdapterView throws.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                assignClickListener(group.getChildAt(i));
            }
        }
        // the app's own views only: the framework pickers' views (android:id/…) keep their listeners
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0x01 && !(view instanceof AdapterView)) {
            // This replaces any click listener the view already had.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.clickListener.onClick(PickerItem.this, v);
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
        // Cleared so that a dialog closed through the exit animation can animate out again after
        // it is shown anew.
        closing = false;
        if (builder.inAnimation != 0) {
            holderView.startAnimation(AnimationUtils.loadAnimation(getContext(), builder.inAnimation));
        }
    }

    @Override
    public void dismiss() {
        // Dismissing at once when the dialog is not showing avoids starting an animation on a view
        // that is not on screen.
        if (builder.outAnimation == 0 || !isShowing()) {
            super.dismiss();
            return;
        }
        // Repeated calls during the exit animation, such as a second back press, are ignored
        // instead of restarting it.
        if (closing) {
            return;
        }
        closing = true;
        Animation out = AnimationUtils.loadAnimation(getContext(), builder.outAnimation);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls the framework dismiss directly and bypasses this override, which would
                // otherwise see closing set and return.
                PickerItem.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        holderView.startAnimation(out);
    }
}
