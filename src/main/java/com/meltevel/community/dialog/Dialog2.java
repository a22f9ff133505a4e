/*
 * Builds a dimmed, full-screen window that holds the holder's panel, then shows and closes it with
 * optional animations. The back key, outside taps and clicks on views with ids are routed to the
 * builder's listeners. The constructor does all the view work once, so the holder's views exist
 * before show(). The showing flag records whether the dialog counts as open: show() and dismiss()
 * check it and flip it, and both platform listeners clear it.
 */
package com.meltevel.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.community.dialog.holder.DialogHolder;
import com.meltevel.community.ui.listener.AnimationListenerAdapter;
import com.meltevel.community.ui.listener.SlideTouchListener;

/**
 * A panel over a dimmed screen: the holder's content (with an optional header and footer) placed
 * by gravity in a full-screen transparent window.
 */
public class Dialog2 {

    /** Dim colour over the screen behind the panel. */
    private static final int OVERLAY_COLOR = 0x80000000;

    /**
     * The builder itself is kept and read whenever an event fires, so later changes to its flags
     * or listeners still reach this dialog; the window's cancelable flag is the exception, copied
     * once below.
     */
    private final DialogBuilder config;
    private final Dialog window;
    private final View contentView;
    /**
     * Tracks whether the dialog counts as open, not the window: it turns false as soon as an out
     * animation starts, while the window stays up.
     */
    private boolean showing;

    public static DialogBuilder newDialog(Context context) {
        return new DialogBuilder(context);
    }

    Dialog2(DialogBuilder builder) {
        this.config = builder;
        Context context = builder.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(OVERLAY_COLOR);

        DialogHolder holder = builder.holder;
        // When a colour is given, resource 0 is passed instead of white, and the colour is then
        // set on the created view.
        holder.setBackgroundResource(builder.contentBackgroundColor == null ? android.R.color.white : 0);
        contentView = holder.createView(inflater, root);
        if (builder.contentBackgroundColor != null) {
            contentView.setBackgroundColor(builder.contentBackgroundColor);
        }
        // Touches on the panel stay there; only those beside it reach the overlay.
        contentView.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(builder.contentWidth, builder.contentHeight, builder.gravity);
        root.addView(contentView, params);
        // Inflated with root only to get layout params and not attached; where they go is up to
        // the holder.
        View header = builder.headerRes == 0 ? null : inflater.inflate(builder.headerRes, root, false);
        View footer = builder.footerRes == 0 ? null : inflater.inflate(builder.footerRes, root, false);
        holder.addHeader(header);
        holder.addFooter(footer);
        holder.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key up only, so one press cancels once; when the dialog is not
                // cancelable it returns false and the key goes on. This path uses cancel(), so any
                // out animation plays.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && config.cancelable) {
                    cancel();
                    return true;
                }
                return false;
            }
        });
        if (builder.clickListener != null) {
            assignClickListener(header);
            assignClickListener(footer);
            assignClickListener(holder.getView());
        }
        // Only list holders expand: on a screen 2400 pixels high the panel opens at 2400 * 2 / 5 =
        // 960, and these params are already attached, so the new height applies at the next
        // layout.
        if (builder.expanded && holder.getView() instanceof AbsListView) {
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            params.height = screenHeight * 2 / 5;
            holder.getView().setOnTouchListener(SlideTouchListener.create(context, (AbsListView) holder.getView(),
                    contentView, builder.gravity, screenHeight, params.height));
        }
        // Only taps beside the panel arrive here, because the panel is clickable; both flags must
        // be true to close.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.cancelable && config.canceledOnTouchOutside) {
                    cancel();
                }
            }
        });

        // The theme is translucent and full-screen, so the dim comes from root alone; outside-tap
        // closing is left to root's listener, which is why it is switched off below.
        window = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        window.setContentView(root);
        window.setCancelable(builder.cancelable);
        window.setCanceledOnTouchOutside(false);
        // Runs when the platform window cancels itself, for example on a back key it handles; that
        // path closes at once, with no out animation.
        window.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showing = false;
                if (config.cancelListener != null) {
                    config.cancelListener.onCancel(Dialog2.this);
                }
            }
        });
        // Runs on each real window dismissal, so with an out animation the dismiss listener is
        // called only after the animation ends.
        window.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showing = false;
                if (config.dismissListener != null) {
                    config.dismissListener.onDismiss(Dialog2.this);
                }
            }
        });
    }

    /**
     * Every view with an id (lists excepted, and their rows) reports its clicks, unless it has a
     * click listener already.
     */
    private void assignClickListener(View view) {
        if (view == null || view instanceof AdapterView || view instanceof RecyclerView) {
            return;
        }
        // Views with no id, or with a listener of their own, are left unwired but are still
        // searched for children.
        if (view.getId() != View.NO_ID && !view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    config.clickListener.onViewClick(Dialog2.this, v);
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                assignClickListener(group.getChildAt(i));
            }
        }
    }

    /**
     * Shows the dialog, then calls the show listener.
     */
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        window.show();
        // The in animation starts after window.show(), and the show listener is called right away,
        // before the animation ends.
        if (config.inAnimation != 0) {
            contentView.startAnimation(AnimationUtils.loadAnimation(config.context, config.inAnimation));
        }
        if (config.showListener != null) {
            config.showListener.onShow(this);
        }
    }

    /**
     * Closes the dialog; with an out animation the window goes when it ends, but isShowing() is
     * false at once.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (config.outAnimation == 0) {
            window.dismiss();
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(config.context, config.outAnimation);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // onAnimationEnd runs from the view's drawing pass, so the dismissal is posted for
                // later; isShowing() skips a window that was already closed some other way.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (window.isShowing()) {
                            window.dismiss();
                        }
                    }
                });
            }
        });
        contentView.startAnimation(animation);
    }

    private void cancel() {
        // dismiss() never fires the platform cancel listener, so the cancel listener is called
        // here instead, after closing has begun.
        dismiss();
        if (config.cancelListener != null) {
            config.cancelListener.onCancel(this);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The holder's content view.
     */
    public View getHolderView() {
        // Fetched from the holder on each call; this is the view that received the key, click and
        // list-touch wiring.
        return config.holder.getView();
    }
}
