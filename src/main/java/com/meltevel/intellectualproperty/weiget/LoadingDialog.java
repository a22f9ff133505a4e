/*
 * A dialog with no title bar that shows a spinner above a message on a rounded panel. It is built
 * in code, with sizes scaled by screen density. setMessage changes the text at any time.
 */
package com.meltevel.intellectualproperty.weiget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加提示文字
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // This must run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 20dp in pixels, for example 40px at density 2. The message gets half of it as
        // top padding.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, padding / 2, 0, 0);
        root.addView(messageView);

        setContentView(root);
        if (getWindow() != null) {
            // Clearing the window's own background leaves only the rounded panel visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
