/*
 * Exposes RecycleHolder's view cache under shorter method names. Each setter returns this, so
 * calls that bind a row can be chained.
 */
package com.meltevel.intellectualproperty.base.holder;

import android.view.View;

/**
 * ViewHolder of BaseAdapter: the view cache of RecycleHolder under the names BaseAdapter rows use.
 */
public class BaseHolder extends RecycleHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * The caller chooses T. If the cached view is of another type, a ClassCastException occurs
     * where the result is used.
     */
    public <T extends View> T getView(int viewId) {
        return findCachedView(viewId);
    }

    public BaseHolder setText(int id, CharSequence text) {
        ((android.widget.TextView) getView(id)).setText(text);
        return this;
    }

    public BaseHolder setImageResource(int id, int resId) {
        setImageRes(id, resId);
        return this;
    }

    public BaseHolder setVisibility(int id, int visibility) {
        setVisibility2(id, visibility);
        return this;
    }

    public BaseHolder setOnClickListener(int id, View.OnClickListener listener) {
        setOnClick(id, listener);
        return this;
    }
}
