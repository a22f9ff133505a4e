/*
 * Connects the activity's keyword field, list and no-data layout to views in its layout, and
 * connects the type and state buttons to onViewClicked through Butterknife's debouncing click
 * listener. unbind clears all of these references again.
 */
package com.meltevel.intellectualproperty.module.deviceAuth.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class DeviceAuthActivity_ViewBinding extends AppActivity_ViewBinding {
    private DeviceAuthActivity target;

    private View selectTypeView;
    private View selectStateView;

    @UiThread
    public DeviceAuthActivity_ViewBinding(DeviceAuthActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup throws if the id is missing or the view has the wrong type, and the
        // description string names the field in that error.
        target.mKeywordEdit = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeywordEdit'", ClearEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);
        // The description names the handler method that the error message refers to if the view is
        // missing.
        selectTypeView = Utils.findRequiredView(source, R.id.selectType, "method 'onViewClicked'");
        selectTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        selectStateView = Utils.findRequiredView(source, R.id.selectState, "method 'onViewClicked'");
        selectStateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAuthActivity target = this.target;
        // The first unbind sets target to null, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKeywordEdit = null;
        target.mRecyclerView = null;
        target.mNoDataLayout = null;

        // The click listeners are removed so the views no longer keep a reference to the activity.
        selectTypeView.setOnClickListener(null);
        selectTypeView = null;
        selectStateView.setOnClickListener(null);
        selectStateView = null;

        // The superclass clears its own bindings only after this class has cleared its fields.
        super.unbind();
    }
}
