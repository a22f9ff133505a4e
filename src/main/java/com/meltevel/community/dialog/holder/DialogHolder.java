/*
 * Contract for a dialog's content area: createView builds the views, and the other methods attach
 * a background, key handling, a header and a footer, or return the content and header views.
 */
package com.meltevel.community.dialog.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface DialogHolder {
    View getView();

    void setBackgroundResource(int backgroundRes);

    void addFooter(View footerView);

    void setOnKeyListener(View.OnKeyListener keyListener);

    View createView(LayoutInflater inflater, ViewGroup parent);

    void addHeader(View headerView);

    View getHeader();
}
