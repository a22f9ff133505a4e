/*
 * Connects PatrolMgPlanAddActivity's plan form to its inflated layout. The constructor sets
 * nineteen view fields on the activity and attaches a debouncing click listener to thirteen views,
 * each of which calls onViewClicked with the clicked view. unbind reverses every step before the
 * base binding clears its own views. Because one handler serves every clickable view, the activity
 * must tell them apart by view id. unbind may run once; a second call throws.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.plan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.SwitchView;

/**
 * Binds the plan form's fields and sends its rows and the save button to onViewClicked.
 */
public class PatrolMgPlanAddActivity_ViewBinding extends AppActivity_ViewBinding {

    /**
     * Non-null from construction until unbind; unbind relies on it being null to detect a repeated
     * call.
     */
    private PatrolMgPlanAddActivity target;

    /**
     * Each view_ field keeps a clickable view only so that unbind can detach its listener; none of
     * them is set on the activity.
     */
    private View view_labelNameLayout;
    private View view_save;
    private View view_periodLayout;
    private View view_startTime;
    private View view_endTime;
    private View view_headNameLayout;
    private View view_pmuNameLayout;
    private View view_preMinuteLayout;
    private View view_overtimeLayout;
    private View view_type;
    private View view_routeNameLayout;
    private View view_workStartTime;
    private View view_workEndTime;

    /**
     * Must run on the main thread; source is the root whose descendants hold every id used below.
     */
    @UiThread
    public PatrolMgPlanAddActivity_ViewBinding(final PatrolMgPlanAddActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error. Seven ids (type, routeNameLayout,
        // periodLayout, startTime, endTime, workStartTime and workEndTime) are fields here and
        // click targets below, so each of them is looked up twice.
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", EditText.class);
        target.mTypeText = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeText'", TextView.class);
        target.mRouteNameLayout = Utils.findRequiredViewAsType(source, R.id.routeNameLayout, "field 'mRouteNameLayout'", LinearLayout.class);
        target.mRouteNameLabelText = Utils.findRequiredViewAsType(source, R.id.routeNameLabel, "field 'mRouteNameLabelText'", TextView.class);
        target.mRouteNameText = Utils.findRequiredViewAsType(source, R.id.routeName, "field 'mRouteNameText'", TextView.class);
        target.mLabelNameText = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'mLabelNameText'", TextView.class);
        target.mPeriodLayout = Utils.findRequiredViewAsType(source, R.id.periodLayout, "field 'mPeriodLayout'", LinearLayout.class);
        target.mPeriodText = Utils.findRequiredViewAsType(source, R.id.period, "field 'mPeriodText'", TextView.class);
        target.mStartTimeText = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'mStartTimeText'", TextView.class);
        target.mEndTimeText = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'mEndTimeText'", TextView.class);
        target.mWorkStartTimeText = Utils.findRequiredViewAsType(source, R.id.workStartTime, "field 'mWorkStartTimeText'", TextView.class);
        target.mWorkEndTimeText = Utils.findRequiredViewAsType(source, R.id.workEndTime, "field 'mWorkEndTimeText'", TextView.class);
        target.mHeadNameText = Utils.findRequiredViewAsType(source, R.id.headName, "field 'mHeadNameText'", TextView.class);
        target.mPmuNameText = Utils.findRequiredViewAsType(source, R.id.pmuName, "field 'mPmuNameText'", TextView.class);
        // Both switches must be SwitchView instances, or the type check in the lookup throws.
        target.mAutoStartSwitch = Utils.findRequiredViewAsType(source, R.id.autoStart, "field 'mAutoStartSwitch'", SwitchView.class);
        target.mPreMinuteText = Utils.findRequiredViewAsType(source, R.id.preMinute, "field 'mPreMinuteText'", TextView.class);
        target.mOvertimeText = Utils.findRequiredViewAsType(source, R.id.overtime, "field 'mOvertimeText'", TextView.class);
        target.mRemarkEdit = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkEdit'", EditText.class);
        target.mValidateTimeSwitch = Utils.findRequiredViewAsType(source, R.id.validateTime, "field 'mValidateTimeSwitch'", SwitchView.class);

        // Clickable rows, time fields and the save button all share one handler. The debouncing
        // listener ignores a click that comes too soon after another, so a quick double tap on
        // save calls onViewClicked once.
        view_labelNameLayout = Utils.findRequiredView(source, R.id.labelNameLayout, "method 'onViewClicked'");
        view_labelNameLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on, so the handler can branch on its id.
                target.onViewClicked(view);
            }
        });
        // save is bound only as a click target; no field on the activity refers to it.
        view_save = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        view_save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // periodLayout was already set as mPeriodLayout above; this second lookup returns the same
        // view and only adds the listener.
        view_periodLayout = Utils.findRequiredView(source, R.id.periodLayout, "method 'onViewClicked'");
        view_periodLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // startTime and endTime are text fields that react to clicks themselves, not through an
        // enclosing row.
        view_startTime = Utils.findRequiredView(source, R.id.startTime, "method 'onViewClicked'");
        view_startTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view_endTime = Utils.findRequiredView(source, R.id.endTime, "method 'onViewClicked'");
        view_endTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // headNameLayout and pmuNameLayout are clickable rows; their text views, mHeadNameText and
        // mPmuNameText, are separate fields above.
        view_headNameLayout = Utils.findRequiredView(source, R.id.headNameLayout, "method 'onViewClicked'");
        view_headNameLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view_pmuNameLayout = Utils.findRequiredView(source, R.id.pmuNameLayout, "method 'onViewClicked'");
        view_pmuNameLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // preMinuteLayout and overtimeLayout follow the same row pattern for mPreMinuteText and
        // mOvertimeText.
        view_preMinuteLayout = Utils.findRequiredView(source, R.id.preMinuteLayout, "method 'onViewClicked'");
        view_preMinuteLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view_overtimeLayout = Utils.findRequiredView(source, R.id.overtimeLayout, "method 'onViewClicked'");
        view_overtimeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // type is both mTypeText and a click target, so taps on the type text itself reach
        // onViewClicked.
        view_type = Utils.findRequiredView(source, R.id.type, "method 'onViewClicked'");
        view_type.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // routeNameLayout is likewise both mRouteNameLayout and a click target; its listener stays
        // attached until unbind.
        view_routeNameLayout = Utils.findRequiredView(source, R.id.routeNameLayout, "method 'onViewClicked'");
        view_routeNameLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Same pairing as startTime: this view is mWorkStartTimeText above and also a click target
        // here.
        view_workStartTime = Utils.findRequiredView(source, R.id.workStartTime, "method 'onViewClicked'");
        view_workStartTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view_workEndTime = Utils.findRequiredView(source, R.id.workEndTime, "method 'onViewClicked'");
        view_workEndTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        PatrolMgPlanAddActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first; then the nineteen fields on the activity are nulled, so the
        // activity holds no views once unbind has run.
        this.target = null;

        target.mNameEdit = null;
        target.mTypeText = null;
        target.mRouteNameLayout = null;
        target.mRouteNameLabelText = null;
        target.mRouteNameText = null;
        target.mLabelNameText = null;
        target.mPeriodLayout = null;
        target.mPeriodText = null;
        target.mStartTimeText = null;
        target.mEndTimeText = null;
        target.mWorkStartTimeText = null;
        target.mWorkEndTimeText = null;
        target.mHeadNameText = null;
        target.mPmuNameText = null;
        target.mAutoStartSwitch = null;
        target.mPreMinuteText = null;
        target.mOvertimeText = null;
        target.mRemarkEdit = null;
        target.mValidateTimeSwitch = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture the activity; this covers all thirteen views bound in the constructor.
        view_labelNameLayout.setOnClickListener(null);
        view_labelNameLayout = null;
        view_save.setOnClickListener(null);
        view_save = null;
        view_periodLayout.setOnClickListener(null);
        view_periodLayout = null;
        view_startTime.setOnClickListener(null);
        view_startTime = null;
        view_endTime.setOnClickListener(null);
        view_endTime = null;
        view_headNameLayout.setOnClickListener(null);
        view_headNameLayout = null;
        view_pmuNameLayout.setOnClickListener(null);
        view_pmuNameLayout = null;
        view_preMinuteLayout.setOnClickListener(null);
        view_preMinuteLayout = null;
        view_overtimeLayout.setOnClickListener(null);
        view_overtimeLayout = null;
        view_type.setOnClickListener(null);
        view_type = null;
        view_routeNameLayout.setOnClickListener(null);
        view_routeNameLayout = null;
        view_workStartTime.setOnClickListener(null);
        view_workStartTime = null;
        view_workEndTime.setOnClickListener(null);
        view_workEndTime = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
