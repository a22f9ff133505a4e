/*
 * Shows dialog content as a ListView inflated from R.layout.dialog_list, sending row taps to an
 * OnChildClickListener and key events to a stored key listener. The background resource is read
 * only inside createView, so setBackgroundResource has to be called before it. setAdapter,
 * addFooter and addHeader all use listView, which exists only after createView. When a header is
 * present, row clicks are reported with the position shifted so that the first data row is 0.
 */
package com.meltevel.community.dialog.holder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.meltevel.community.R;
import com.meltevel.community.common.dialog.adapter.BottomItemListener;
import com.meltevel.community.ui.listener.OnChildClickListener;

public class ListDialogHolder implements BottomItemListener, AdapterView.OnItemClickListener {
    private ListView listView;
    private OnChildClickListener itemClickListener;
    /**
     * Applied to the outer container only during createView, so a later change does not reach a
     * container that is already inflated.
     */
    private int backgroundRes;
    private View.OnKeyListener keyListener;
    /**
     * Set by addHeader and never cleared; onItemClick uses it to decide whether to shift the
     * position.
     */
    private View headerView;

    @Override
    public View getView() {
        return this.listView;
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        this.listView.setAdapter(adapter);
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

        this.listView.addFooterView(footerView);
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        this.keyListener = onKeyListener;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.dialog_list, viewGroup, false);
        view.findViewById(R.id.dialogplus_outmost_container).setBackgroundResource(this.backgroundRes);
        this.listView = view.findViewById(R.id.dialogplus_list);
        this.listView.setOnItemClickListener(this);
        // The wrapper looks up keyListener at each key event, so setOnKeyListener may also be
        // called after createView. If no listener has been set, the first key event on the list
        // throws.
        this.listView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyListener == null) {
                    throw new NullPointerException("keyListener should not be null");
                } else {
                    return keyListener.onKey(v, keyCode, event);
                }
            }
        });
        return view;
    }

    @Override
    public void addHeader(View headerView) {
        if (headerView == null) {
            return;
        }

        this.listView.addHeaderView(headerView);
        this.headerView = headerView;
    }

    @Override
    public View getHeader() {
        return headerView;
    }

    @Override
    public void setListener(OnChildClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.itemClickListener == null) {
            return;
        }

        // The item is fetched with the raw position, because getItemAtPosition counts header rows.
        // For example, with a header, tapping the first data row fetches the item at 1 and reports
        // position 0.
        Object item = parent.getItemAtPosition(position);
        // 有列表头时位置要减去头部
        if (headerView != null) {
            position -= 1;
        }
        this.itemClickListener.onChildClick(item, view, position);
    }
}
