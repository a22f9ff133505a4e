/*
 * Binds the keyword box, recycler view and refresh layout of PatrolMgTaskActivity, and routes
 * clicks on the type, state and date selectors to its onViewClicked. unbind reverses all of it.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.task;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;

public class PatrolMgTaskActivity_ViewBinding extends AppActivity_ViewBinding {

    private PatrolMgTaskActivity target;

    private View selectTypeView;
    private View selectStateView;
    private View selectDateView;

    @UiThread
    public PatrolMgTaskActivity_ViewBinding(final PatrolMgTaskActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a layout missing any of these views fails here.
        target.mKeywordEdit = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeywordEdit'", ClearEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        selectTypeView = Utils.findRequiredView(source, R.id.selectType, "method 'onViewClicked'");
        // The debouncing listener drops extra clicks that arrive in quick succession, so one tap
        // opens one picker.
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
        selectDateView = Utils.findRequiredView(source, R.id.selectDate, "method 'onViewClicked'");
        selectDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one sets target to null.
        PatrolMgTaskActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mKeywordEdit = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Each listener is detached before its view reference is dropped, so the views can no
        // longer call back into the activity.
        selectTypeView.setOnClickListener(null);
        selectTypeView = null;
        selectStateView.setOnClickListener(null);
        selectStateView = null;
        selectDateView.setOnClickListener(null);
        selectDateView = null;

        super.unbind();
    }
}
