/*
 * Connects PatrolMgTaskDetailActivity to its layout. The constructor looks up each required view
 * in the source view and stores it in the activity's matching field. It also attaches click
 * listeners to the select-more and tip-close controls, and both forward to the activity's
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it can succeed
 * only once per binding. The superclass binding is set up first and released last.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolMgTaskDetailActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Held only until unbind. A null value marks the bindings as already cleared.
     */
    private PatrolMgTaskDetailActivity target;

    /**
     * Kept so unbind can detach the listeners it attached to these two views.
     */
    private View selectMoreClick, tipCloseClick;

    /**
     * Each findRequiredViewAsType call fails with an error naming the quoted field if the id is
     * missing from the layout or the view is not of the given class. So a layout change that drops
     * or retypes one of these ids breaks at bind time rather than later.
     */
    @UiThread
    public PatrolMgTaskDetailActivity_ViewBinding(final PatrolMgTaskDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mCountText = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountText'", TextView.class);
        target.mHeadNameText = Utils.findRequiredViewAsType(source, R.id.headName, "field 'mHeadNameText'", TextView.class);
        target.mLabelNameText = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'mLabelNameText'", TextView.class);
        target.mPmuNameText = Utils.findRequiredViewAsType(source, R.id.pmuName, "field 'mPmuNameText'", TextView.class);
        target.mPlanPeriodText = Utils.findRequiredViewAsType(source, R.id.planPeriod, "field 'mPlanPeriodText'", TextView.class);
        target.mPlanNameText = Utils.findRequiredViewAsType(source, R.id.planName, "field 'mPlanNameText'", TextView.class);
        target.mPlanTimeText = Utils.findRequiredViewAsType(source, R.id.planTime, "field 'mPlanTimeText'", TextView.class);
        target.mActualTimeText = Utils.findRequiredViewAsType(source, R.id.actualTime, "field 'mActualTimeText'", TextView.class);
        target.mActualTimeLayout = Utils.findRequiredViewAsType(source, R.id.actualTimeLayout, "field 'mActualTimeLayout'", LinearLayout.class);
        target.mSortTypeText = Utils.findRequiredViewAsType(source, R.id.sortType, "field 'mSortTypeText'", TextView.class);
        target.mSortTypeLayout = Utils.findRequiredViewAsType(source, R.id.sortTypeLayout, "field 'mSortTypeLayout'", LinearLayout.class);
        target.mSignFlagText = Utils.findRequiredViewAsType(source, R.id.signFlag, "field 'mSignFlagText'", TextView.class);
        target.mSignFlagLayout = Utils.findRequiredViewAsType(source, R.id.signFlagLayout, "field 'mSignFlagLayout'", LinearLayout.class);
        target.mTypeText = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeText'", TextView.class);
        target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'mTypeLayout'", LinearLayout.class);
        target.mCountLayout = Utils.findRequiredViewAsType(source, R.id.countLayout, "field 'mCountLayout'", LinearLayout.class);
        target.mRemarkLayout = Utils.findRequiredViewAsType(source, R.id.remarkLayout, "field 'mRemarkLayout'", LinearLayout.class);
        target.mRemarkText = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkText'", TextView.class);
        target.mTipMessageText = Utils.findRequiredViewAsType(source, R.id.tipMessage, "field 'mTipMessageText'", TextView.class);
        target.mHeadTipLayout = Utils.findRequiredViewAsType(source, R.id.headTipLayout, "field 'mHeadTipLayout'", LinearLayout.class);
        selectMoreClick = Utils.findRequiredView(source, R.id.selectMore, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap cannot start two path requests.
        selectMoreClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        tipCloseClick = Utils.findRequiredView(source, R.id.tipClose, "method 'onViewClicked'");
        // Both ids route to the same method, which tells them apart by view id.
        tipCloseClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Order matters here. The target reference is cleared first so a second call throws. Then the
     * activity's fields and the two listeners are released, and the superclass releases its own
     * bindings last.
     */
    @Override
    public void unbind() {
        PatrolMgTaskDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountText = null;
        target.mHeadNameText = null;
        target.mLabelNameText = null;
        target.mPmuNameText = null;
        target.mPlanPeriodText = null;
        target.mPlanNameText = null;
        target.mPlanTimeText = null;
        target.mActualTimeText = null;
        target.mActualTimeLayout = null;
        target.mSortTypeText = null;
        target.mSortTypeLayout = null;
        target.mSignFlagText = null;
        target.mSignFlagLayout = null;
        target.mTypeText = null;
        target.mTypeLayout = null;
        target.mCountLayout = null;
        target.mRemarkLayout = null;
        target.mRemarkText = null;
        target.mTipMessageText = null;
        target.mHeadTipLayout = null;

        selectMoreClick.setOnClickListener(null);
        selectMoreClick = null;
        tipCloseClick.setOnClickListener(null);
        tipCloseClick = null;

        super.unbind();
    }
}
