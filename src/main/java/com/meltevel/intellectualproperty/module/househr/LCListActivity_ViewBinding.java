/*
 * Assigns LCListActivity's recyclerview field from the layout when constructed, after the
 * AppActivity_ViewBinding parent has bound. unbind() clears that field, and the parent's unbind()
 * runs last.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Binds the lift-floor list.
 */
public class LCListActivity_ViewBinding extends AppActivity_ViewBinding {
    private LCListActivity target;

    @UiThread
    public LCListActivity_ViewBinding(LCListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LCListActivity target = this.target;
        // A repeated unbind() throws here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;

        super.unbind();
    }
}
