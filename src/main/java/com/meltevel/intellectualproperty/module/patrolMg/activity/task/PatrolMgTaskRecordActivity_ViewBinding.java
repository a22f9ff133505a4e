/*
 * Binds PatrolMgTaskRecordActivity's list and empty-state views from the source view into its
 * fields, and clears them again on unbind.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.task;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolMgTaskRecordActivity_ViewBinding extends AppActivity_ViewBinding {
    private PatrolMgTaskRecordActivity target;

    /**
     * Each lookup fails with an error naming the quoted field if the id is missing or the view has
     * another type.
     */
    @UiThread
    public PatrolMgTaskRecordActivity_ViewBinding(PatrolMgTaskRecordActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PatrolMgTaskRecordActivity target = this.target;
        // A second unbind finds target null and throws, because target is cleared before the
        // fields are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNoDataLayout = null;

        super.unbind();
    }
}
