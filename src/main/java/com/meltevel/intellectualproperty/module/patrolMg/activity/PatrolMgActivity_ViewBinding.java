/*
 * Binds the recycler view of a PatrolMgActivity from its inflated layout and clears that field
 * again on unbind. The activity reference is nulled on the first unbind, so that reference doubles
 * as the "still bound" flag.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolMgActivity_ViewBinding extends AppActivity_ViewBinding {
    private PatrolMgActivity activity;

    @UiThread
    public PatrolMgActivity_ViewBinding(PatrolMgActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PatrolMgActivity target = activity;
        // A second unbind finds the reference already null and fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
