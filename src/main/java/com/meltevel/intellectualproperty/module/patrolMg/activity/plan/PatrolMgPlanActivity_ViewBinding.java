/*
 * Binds PatrolMgPlanActivity's keyword field, list and refresh layout, and sends taps on the type
 * and state selectors to its onViewClicked. unbind undoes this once, clearing the fields and
 * listeners and then the parent's bindings.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.plan;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;

public class PatrolMgPlanActivity_ViewBinding extends AppActivity_ViewBinding {
    private PatrolMgPlanActivity target;

    private View selectTypeView;
    private View selectStateView;

    @UiThread
    public PatrolMgPlanActivity_ViewBinding(PatrolMgPlanActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type.
        target.mKeywordEdit = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeywordEdit'", ClearEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.selectType, "method 'onViewClicked'");
        selectTypeView = view;
        // Clicks are debounced: after one is handled, further clicks are ignored until the main
        // thread re-enables them, so a double tap asks the presenter for options once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.selectState, "method 'onViewClicked'");
        selectStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PatrolMgPlanActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKeywordEdit = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Detaching the listeners drops their reference to the activity once it is unbound.
        selectTypeView.setOnClickListener(null);
        selectTypeView = null;

        selectStateView.setOnClickListener(null);
        selectStateView = null;

        super.unbind();
    }
}
