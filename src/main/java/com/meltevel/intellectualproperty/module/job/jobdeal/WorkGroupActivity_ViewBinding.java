/*
 * Binds the activity's RecyclerView field to the view with id recyclerview on construction and
 * clears it on unbind, leaving the other bindings to AppActivity_ViewBinding.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class WorkGroupActivity_ViewBinding extends AppActivity_ViewBinding {
    private WorkGroupActivity activity;

    @UiThread
    public WorkGroupActivity_ViewBinding(WorkGroupActivity target, View source) {
        super(target, source);
        this.activity = target;

        // findRequiredViewAsType fails if the view is missing or is not a RecyclerView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkGroupActivity target = activity;
        // A second unbind throws because the first one clears the stored target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.recyclerview = null;
        super.unbind();
    }
}
