/*
 * Binds PMListActivity's @BindView fields to their views and clears them again. The constructor
 * runs the parent binding first, then looks up each id in source. unbind nulls the same three
 * fields before the parent unbinds, and throws IllegalStateException if called a second time.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;

public class PMListActivity_ViewBinding extends AppActivity_ViewBinding {
    private PMListActivity target;

    @UiThread
    public PMListActivity_ViewBinding(PMListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the id is missing
        // from the layout or the view has a different type.
        target.joblist_rcv = Utils.findRequiredViewAsType(source, R.id.joblist_rcv, "field 'joblist_rcv'", RecyclerView.class);
        target.mRightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mRightTv'", TextView.class);
        target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        PMListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.joblist_rcv = null;
        target.mRightTv = null;
        target.mFilterEdit = null;

        super.unbind();
    }
}
