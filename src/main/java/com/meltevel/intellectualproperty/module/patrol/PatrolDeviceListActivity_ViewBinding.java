/*
 * Connects PatrolDeviceListActivity's layout to its fields and click handler using ButterKnife
 * helpers. The constructor finds the empty view and the device list by id and stores them in the
 * activity's fields. It also routes both title icons to the activity's onClick through debouncing
 * listeners. unbind undoes each of these and may run only once, calling the superclass after its
 * own cleanup, while the constructor calls the superclass first.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class PatrolDeviceListActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private PatrolDeviceListActivity target;

    /**
     * Kept only so unbind can detach the listeners.
     */
    private View leftIconView;
    private View rightIconView;

    @UiThread
    public PatrolDeviceListActivity_ViewBinding(final PatrolDeviceListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
        target.mDeviceRv = Utils.findRequiredViewAsType(source, R.id.patrol_device_rv, "field 'mDeviceRv'", XRecyclerView.class);

        leftIconView = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it calls
        // doClick.
        leftIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        rightIconView = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onClick'");
        rightIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PatrolDeviceListActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of clearing fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEmptyView = null;
        target.mDeviceRv = null;

        // Removing the listeners drops their references to the activity before the views are
        // forgotten.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;

        super.unbind();
    }
}
