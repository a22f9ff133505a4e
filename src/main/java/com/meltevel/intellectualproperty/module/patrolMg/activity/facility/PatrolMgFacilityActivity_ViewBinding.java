/*
 * Binds the keyword field, recycler view and no-data layout of PatrolMgFacilityActivity. It sends
 * taps on the left title icon and the right title text to the activity's single onClick, which
 * tells them apart by view id. Both title views are kept in fields so unbind can detach their
 * listeners. Unbind nulls the activity reference first, so a second unbind throws.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.facility;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class PatrolMgFacilityActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Set in the constructor and cleared at the start of unbind; null marks the bindings as
     * released.
     */
    private PatrolMgFacilityActivity activity;

    private View leftView;
    private View rightView;

    @UiThread
    public PatrolMgFacilityActivity_ViewBinding(PatrolMgFacilityActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        activity.mKeywordEdit = Utils.findRequiredViewAsType(view, R.id.keyword, "field 'mKeywordEdit'", ClearEditText.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        activity.mNoDataLayout = Utils.findRequiredViewAsType(view, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);
        // The title views are found in the same root view as the content views, so the layout must
        // contain both title ids.
        leftView = Utils.findRequiredView(view, R.id.title_left_iv, "method 'onClick'");
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, which lets onClick switch on its id.
                activity.onClick(p0);
            }
        });
        rightView = Utils.findRequiredView(view, R.id.title_right_tv, "method 'onClick'");
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PatrolMgFacilityActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mKeywordEdit = null;
        target.mRecyclerView = null;
        target.mNoDataLayout = null;

        // Both listeners call into the activity captured by the constructor, so they are removed
        // before the view references are dropped.
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        super.unbind();
    }
}
