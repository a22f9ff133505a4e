/*
 * Places a custom content view inside the R.layout.dialog_view frame, which holds header, content
 * and footer containers. createView inflates the frame, applies the background, installs a
 * delegating key listener on the content container, adds the content view and caches the header
 * and footer containers. addHeader and addFooter write into those cached containers, so they work
 * only after createView. getView returns the content view, not the frame.
 */
package com.meltevel.community.dialog.holder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltevel.community.R;

public class ViewDialogHolder implements DialogHolder {
    private View view;
    private ViewGroup headerContainer;
    private ViewGroup footerContainer;
    private View headerView;
    private View.OnKeyListener keyListener;
    /**
     * -1 marks the absence of a layout resource, but the constructor always overwrites it with the
     * given id.
     */
    private int layoutRes = -1;
    private int backgroundRes;

    public ViewDialogHolder(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * With a layout id, a fresh content view is inflated on every call. Otherwise the held view is
     * detached from its old parent first, because an Android view can have only one parent.
     */
    private void inflateContent(LayoutInflater inflater, ViewGroup viewGroup, ViewGroup contentView) {
        if (this.layoutRes != -1) {
            this.view = inflater.inflate(this.layoutRes, viewGroup, false);
        } else {
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                parent.removeView(this.view);
            }
        }
        contentView.addView(this.view);
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void setBackgroundResource(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    @Override
    public void addFooter(View footerView) {
        if (footerView == null) {
            return;
        }

        this.footerContainer.addView(footerView);
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        this.keyListener = onKeyListener;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.dialog_view, viewGroup, false);
        View outmostView = rootView.findViewById(R.id.dialogplus_outmost_container);
        outmostView.setBackgroundResource(this.backgroundRes);
        ViewGroup contentView = rootView.findViewById(R.id.dialogplus_view_container);
        // keyListener is read when a key arrives, so it can be set after createView; if it is
        // still unset at that moment, the event throws.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyListener == null) {
                    throw new NullPointerException("keyListener should not be null");
                } else {
                    return keyListener.onKey(v, keyCode, event);
                }
            }
        });
        this.inflateContent(layoutInflater, viewGroup, contentView);
        // The containers are looked up only here, so addHeader and addFooter called before
        // createView would find them null.
        this.headerContainer = rootView.findViewById(R.id.dialogplus_header_container);
        this.footerContainer = rootView.findViewById(R.id.dialogplus_footer_container);
        return rootView;
    }

    @Override
    public void addHeader(View headerView) {
        if (headerView == null) {
            return;
        }

        this.headerContainer.addView(headerView);
        this.headerView = headerView;
    }

    @Override
    public View getHeader() {
        return headerView;
    }
}
