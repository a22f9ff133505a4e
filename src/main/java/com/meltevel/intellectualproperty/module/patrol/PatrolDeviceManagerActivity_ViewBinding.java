/*
 * Finds the station list, its empty-state container and the empty-state text by id and stores them
 * in PatrolDeviceManagerActivity's fields. It throws if any view is missing or has another type.
 * It binds no click listeners. unbind clears those fields and refuses to run twice.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class PatrolDeviceManagerActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private PatrolDeviceManagerActivity target;

    @UiThread
    public PatrolDeviceManagerActivity_ViewBinding(PatrolDeviceManagerActivity target, View source) {
        super(target, source);

        this.target = target;

        // The quoted field name only labels the error thrown when the view is missing or has
        // another type.
        target.mAddPatrolRv = Utils.findRequiredViewAsType(source, R.id.add_patrol_rv, "field 'mAddPatrolRv'", XRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PatrolDeviceManagerActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of clearing fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAddPatrolRv = null;
        target.mEmptyView = null;
        target.mEmptyTv = null;

        super.unbind();
    }
}
