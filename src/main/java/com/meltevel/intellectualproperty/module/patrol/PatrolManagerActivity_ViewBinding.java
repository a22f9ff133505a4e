/*
 * Binds PatrolManagerActivity's views from the source root into its fields and attaches click
 * listeners that forward to its onClick. Required-view lookups throw when an id is absent from the
 * layout, so the layout must contain every id used here. Each clickable view is also stored here
 * so unbind can detach its listener. unbind reverses the binding, and a second unbind call throws.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

/**
 * Extends the base activity binding so views shared by all activities are bound by super.
 */
public class PatrolManagerActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Activity being bound; nulled on unbind to detect a repeated call.
     */
    private PatrolManagerActivity target;

    /**
     * Views with listeners attached, kept only so unbind can remove those listeners.
     */
    private View viewAddPatrolTv;
    private View viewManualPatrol;
    private View viewSelectInput;
    private View viewPatrolMaptv;
    private View viewTitleLeftIv;
    private View viewPatrolHandTv;
    private View viewSynchTv;

    /**
     * Runs on the UI thread; super binds the base activity's views first.
     */
    @UiThread
    public PatrolManagerActivity_ViewBinding(final PatrolManagerActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // patrol_hand_tv is both a field and a click source, so it is found once, cast, and given
        // a listener.
        view = Utils.findRequiredView(source, R.id.patrol_hand_tv, "field 'mPatrolHandTv' and method 'onClick'");
        target.mPatrolHandTv = Utils.castView(view, R.id.patrol_hand_tv, "field 'mPatrolHandTv'", TextView.class);
        viewPatrolHandTv = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list and its empty view are bound as fields only, with no click handling.
        target.mPatrolRv = Utils.findRequiredViewAsType(source, R.id.patrol_rv, "field 'mPatrolRv'", XRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.add_patrol_tv, "field 'mAddPatrolTv' and method 'onClick'");
        target.mAddPatrolTv = Utils.castView(view, R.id.add_patrol_tv, "field 'mAddPatrolTv'", TextView.class);
        viewAddPatrolTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View, so no cast is needed.
        target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
        target.mAddPatrolLl = Utils.findRequiredViewAsType(source, R.id.add_patrol_ll, "field 'mAddPatrolLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.manual_patrol, "field 'manualPatrol' and method 'onClick'");
        target.manualPatrol = Utils.castView(view, R.id.manual_patrol, "field 'manualPatrol'", TextView.class);
        viewManualPatrol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The unit selector both shows the unit name and opens the picker on click.
        view = Utils.findRequiredView(source, R.id.tv_select_input, "field 'mSelectTv' and method 'onClick'");
        target.mSelectTv = Utils.castView(view, R.id.tv_select_input, "field 'mSelectTv'", TextView.class);
        viewSelectInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.title_center_tv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'title_center_tv'", TextView.class);
        target.maptv_ll = Utils.findRequiredViewAsType(source, R.id.maptv_ll, "field 'maptv_ll'", LinearLayout.class);

        // The back icon has a click handler but no field in the activity.
        view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
        viewTitleLeftIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Map button: click only, no field.
        view = Utils.findRequiredView(source, R.id.patrol_maptv, "method 'onClick'");
        viewPatrolMaptv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Sync button: click only, no field.
        view = Utils.findRequiredView(source, R.id.synch_tv, "method 'onClick'");
        viewSynchTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every bound field and listener so the activity no longer holds view references.
     */
    @Override
    public void unbind() {
        PatrolManagerActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so a repeated call is detected even if a later step fails.
        this.target = null;

        target.mPatrolHandTv = null;
        target.mPatrolRv = null;
        target.mEmptyView = null;
        target.mAddPatrolTv = null;
        target.mLineView = null;
        target.mAddPatrolLl = null;
        target.manualPatrol = null;
        target.mSelectTv = null;
        target.title_center_tv = null;
        target.maptv_ll = null;

        // Listeners are removed before the references are dropped so the views no longer point
        // back to the activity.
        viewPatrolHandTv.setOnClickListener(null);
        viewPatrolHandTv = null;
        viewAddPatrolTv.setOnClickListener(null);
        viewAddPatrolTv = null;
        viewManualPatrol.setOnClickListener(null);
        viewManualPatrol = null;
        viewSelectInput.setOnClickListener(null);
        viewSelectInput = null;
        viewTitleLeftIv.setOnClickListener(null);
        viewTitleLeftIv = null;
        viewPatrolMaptv.setOnClickListener(null);
        viewPatrolMaptv = null;
        viewSynchTv.setOnClickListener(null);
        viewSynchTv = null;

        // The base binding is released last, after this class's views.
        super.unbind();
    }
}
