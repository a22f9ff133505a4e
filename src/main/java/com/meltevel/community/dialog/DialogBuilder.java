package com.meltevel.community.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.meltevel.community.dialog.holder.DialogHolder;
import com.meltevel.community.ui.listener.OnDialogCancelListener;
import com.meltevel.community.ui.listener.OnDismissListener;
import com.meltevel.community.ui.listener.OnShowListener;
import com.meltevel.community.ui.listener.OnViewClickListener;

/**
 * Settings of a Dialog2; create() builds the dialog and its views.
 */
public class DialogBuilder {

    final Context context;
    DialogHolder holder;
    int headerRes;
    int footerRes;
    boolean expanded;
    int gravity = Gravity.BOTTOM;
    boolean cancelable = true;
    boolean canceledOnTouchOutside = true;
    int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** Null: the holder's white background. */
    Integer contentBackgroundColor;
    int inAnimation;
    int outAnimation;
    OnViewClickListener clickListener;
    OnDialogCancelListener cancelListener;
    OnShowListener showListener;
    OnDismissListener dismissListener;

    DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setContentHolder(DialogHolder holder) {
        this.holder = holder;
        return this;
    }

    /**
     * A layout put above the content; its views with ids report clicks too.
     */
    public DialogBuilder setHeader(int layoutRes) {
        this.headerRes = layoutRes;
        return this;
    }

    public DialogBuilder setFooter(int layoutRes) {
        this.footerRes = layoutRes;
        return this;
    }

    /**
     * For list contents: the panel opens at 2/5 of the screen and can be dragged to full height.
     */
    public DialogBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Whether the back key closes the dialog (and reports a cancel).
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Whether a touch outside the content closes a cancelable dialog.
     */
    public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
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

    public DialogBuilder setContentBackgroundColor(int color) {
        this.contentBackgroundColor = color;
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

    /**
     * Receives clicks on every view with an id in the header, content and footer.
     */
    public DialogBuilder setOnClickListener(OnViewClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public DialogBuilder setOnCancelListener(OnDialogCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public DialogBuilder setOnShowListener(OnShowListener listener) {
        this.showListener = listener;
        return this;
    }

    public DialogBuilder setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Builds the dialog; the holder's views exist from here on, before show().
     */
    public Dialog2 create() {
        if (holder == null) {
            throw new IllegalStateException("a content holder is required");
        }
        return new Dialog2(this);
    }
}
