/*
 * Looks up the activity's RecyclerView and empty-state LinearLayout by id in the inflated view and
 * stores them in its fields. unbind later nulls those fields and then releases the superclass
 * bindings.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.plan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolMgPlanMapActivity_ViewBinding extends AppActivity_ViewBinding {

    private PatrolMgPlanMapActivity target;

    @UiThread
    public PatrolMgPlanMapActivity_ViewBinding(PatrolMgPlanMapActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted field name appears in the error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PatrolMgPlanMapActivity target = this.target;
        // The first unbind nulls target, so a second call fails here instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNoDataLayout = null;
        super.unbind();
    }
}
