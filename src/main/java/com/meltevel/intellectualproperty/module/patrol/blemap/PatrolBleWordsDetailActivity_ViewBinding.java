/*
 * Looks up the views of a PatrolBleWordsDetailActivity layout with ButterKnife's helpers, stores
 * them in the activity's fields, and routes clicks on six of them to the activity's single
 * onViewClicked method. The constructor does all of the binding. unbind reverses it by nulling the
 * activity's fields, detaching each listener and releasing the held views before the parent
 * binding clears its own. Every listener is a DebouncingOnClickListener, so rapid repeat taps are
 * dropped. unbind may run only once per instance.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class PatrolBleWordsDetailActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    private PatrolBleWordsDetailActivity target;

    /**
     * These are the views that received click listeners, kept only so unbind can detach those
     * listeners.
     */
    private View patrolDetailView;
    private View patrolCountView;
    private View startTimeView;
    private View endTimeView;
    private View titleRightView;
    private View searchRowView;

    @UiThread
    public PatrolBleWordsDetailActivity_ViewBinding(
            final PatrolBleWordsDetailActivity target,
            View source) {
        // Lets the parent binding run first, before this class binds the detail screen's own
        // views.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.patrol_detail_tv, "field 'mPatrolDetailTv' and method 'onViewClicked'");
        target.mPatrolDetailTv = Utils.castView(view, R.id.patrol_detail_tv, "field 'mPatrolDetailTv'", TextView.class);
        this.patrolDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.patrol_count_tv, "field 'mPatrolCountTv' and method 'onViewClicked'");
        target.mPatrolCountTv = Utils.castView(view, R.id.patrol_count_tv, "field 'mPatrolCountTv'", TextView.class);
        this.patrolCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound without listeners are looked up and cast to their expected types in one
        // step, so a type mismatch fails here rather than at first use.
        target.mPatrolDetailRv = Utils.findRequiredViewAsType(source, R.id.patrol_detail_rv, "field 'mPatrolDetailRv'", XRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
        target.mPatrolCountRv = Utils.findRequiredViewAsType(source, R.id.patrol_count_rv, "field 'mPatrolCountRv'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.choice_start_time_tv, "field 'startTimeTv' and method 'onViewClicked'");
        target.startTimeTv = Utils.castView(view, R.id.choice_start_time_tv, "field 'startTimeTv'", TextView.class);
        this.startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choice_end_time_tv, "field 'endTimeTv' and method 'onViewClicked'");
        target.endTimeTv = Utils.castView(view, R.id.choice_end_time_tv, "field 'endTimeTv'", TextView.class);
        this.endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'mSearchRl'", RelativeLayout.class);
        // The title-right icon and the search row are bound only for clicks. They have no activity
        // field, so only this binding keeps them.
        view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onViewClicked'");
        this.titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
        this.searchRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PatrolBleWordsDetailActivity target = this.target;
        // A second unbind call throws here instead of running on views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views.
        target.mPatrolDetailTv = null;
        target.mPatrolCountTv = null;
        target.mPatrolDetailRv = null;
        target.mEmptyView = null;
        target.mPatrolCountRv = null;
        target.startTimeTv = null;
        target.endTimeTv = null;
        target.mSearchRl = null;

        // Removing each listener drops the anonymous listener's hold on the activity, which it
        // captured as the final target parameter.
        this.patrolDetailView.setOnClickListener(null);
        this.patrolDetailView = null;
        this.patrolCountView.setOnClickListener(null);
        this.patrolCountView = null;
        this.startTimeView.setOnClickListener(null);
        this.startTimeView = null;
        this.endTimeView.setOnClickListener(null);
        this.endTimeView = null;
        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;
        this.searchRowView.setOnClickListener(null);
        this.searchRowView = null;
        // The parent's unbind runs last, after this class's own fields are released.
        super.unbind();
    }
}
