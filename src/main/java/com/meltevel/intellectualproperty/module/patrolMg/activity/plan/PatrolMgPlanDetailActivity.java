/*
 * Shows one patrol plan loaded by the presenter and lets the user change its state after a confirm
 * dialog. planId, read from the extras, is the one value used by the detail load, by every
 * operation and by the route to the task list. showPlanDetail stores the plan, and updateButtons
 * reads that stored plan, so the visible actions always follow the last plan received. A confirmed
 * action calls one presenter method. Its success callback toasts and reloads the detail, while its
 * failure callback only shows the message.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.plan;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPlan;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.patrol.mg.PatrolMgPlanPresenter;
import com.meltevel.intellectualproperty.patrol.view.plan.PatrolPlanDetailView;
import com.meltevel.intellectualproperty.utils.CommonDialog.CommonDialogBuilder;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * One plan (extras "id", "type") and what can be done with it by its state (1 not started,
 * 2 running, 3 suspended, 4 ended, 5 cancelled): enable, suspend, end or cancel it, and open its
 * tasks. The presenter sends the operation codes 10 enable (enablePlan), 20 suspend
 * (suspendPlan), 30 end (endPlan), 40 cancel (cancelPlan), each answered by its own view
 * method.
 */
public class PatrolMgPlanDetailActivity extends BaseMvpActivity<PatrolPlanDetailView, PatrolMgPlanPresenter, BaseEvent>
        implements PatrolPlanDetailView, View.OnClickListener {

    /**
     * These are written only in showPlanDetail, and only when the plan is non-null, so a null
     * result leaves the earlier texts in place.
     */
    private TextView mNameText, mTypeText, mStateText, mLabelText, mHeadText, mPeriodText, mDateText, mTimeText, mRemarkText;
    /**
     * They are typed as View, but onClick casts the pressed one to TextView to read its label, so
     * each of these four must be a TextView or a subclass of it in the layout.
     */
    private View mEnableButton, mSuspendButton, mEndButton, mCancelButton;
    private LoadingDialog loadingDialog;
    /**
     * This is null until showPlanDetail first runs. updateButtons treats null as state 0, which
     * hides every action button.
     */
    private PatrolMgPlan plan;
    /**
     * planId is 0 when the "id" extra is missing, and type falls back to the Patrol code.
     */
    private int planId, type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_plan_detail;
    }

    @Override
    protected PatrolMgPlanPresenter createPresenter() {
        return new PatrolMgPlanPresenter(this, this);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        mNameText = findViewById(R.id.planName);
        mTypeText = findViewById(R.id.planType);
        mStateText = findViewById(R.id.planState);
        mLabelText = findViewById(R.id.labelName);
        mHeadText = findViewById(R.id.headName);
        mPeriodText = findViewById(R.id.planPeriod);
        mDateText = findViewById(R.id.planDate);
        mTimeText = findViewById(R.id.planTime);
        mRemarkText = findViewById(R.id.remark);
        mEnableButton = findViewById(R.id.btnPlanEnable);
        mSuspendButton = findViewById(R.id.btnPlanSuspend);
        mEndButton = findViewById(R.id.btnPlanEnd);
        mCancelButton = findViewById(R.id.btnPlanCancel);
    }

    @Override
    public void initData() {
        planId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", PatrolMgTypeEm.Patrol.code);
        setTitleText(getString(R.string.patrol_mg_plan_detail));
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        TextView info = mTitleRightLayout.findViewById(R.id.info);
        info.setText(R.string.patrol_mg_plan_tasks);
        // No plan is known yet at this point, so all four action buttons start hidden and appear
        // only once showPlanDetail supplies a state.
        updateButtons();
    }

    @Override
    public void initListener() {
        mEnableButton.setOnClickListener(this);
        mSuspendButton.setOnClickListener(this);
        mEndButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        // The title-bar button opens the task list for this plan, passing planId and a type of 1.
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteRequest request = Router.build("activity://PatrolMgTaskActivity");
                request.withInt("planId", planId);
                request.withInt("type", 1);
                request.open();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // It is final so that the dialog listener below can still read it when the user confirms,
        // after this method has returned.
        final int id = v.getId();
        // Only the four action buttons ask for confirmation. Any other clicked view is passed on
        // to the base activity's onClick.
        if (id == R.id.btnPlanEnable || id == R.id.btnPlanSuspend || id == R.id.btnPlanEnd || id == R.id.btnPlanCancel) {
            CommonDialogBuilder builder = new CommonDialogBuilder(this);
            // The format resource gets the pressed button's own label as its argument, so the
            // dialog names the action shown on that button.
            builder.setTitle(getString(R.string.patrol_mg_plan_operate_confirm, ((TextView) v).getText()));
            builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The outer check let through only four ids, so the final else can only be the
                    // cancel button.
                    if (id == R.id.btnPlanEnable) {
                        presenter.enablePlan(planId);
                    } else if (id == R.id.btnPlanSuspend) {
                        presenter.suspendPlan(planId);
                    } else if (id == R.id.btnPlanEnd) {
                        presenter.endPlan(planId);
                    } else {
                        presenter.cancelPlan(planId);
                    }
                }
            });
            builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onPresenterReady() {
        // operated() calls this again after each successful operation, so the new state is re-read
        // through the presenter rather than changed locally.
        presenter.loadPlanDetail(planId);
    }

    private void updateButtons() {
        // Visibility rules: enable shows for state 1 or 3, suspend only for 2, and end and cancel
        // for 1 to 3. Example: state 3 shows enable, end and cancel; state 4, state 5 or a null
        // plan (state 0) shows none.
        int state = plan != null ? plan.getState() : 0;
        boolean open = state >= 1 && state <= 3;
        mEnableButton.setVisibility(state == 1 || state == 3 ? View.VISIBLE : View.GONE);
        mSuspendButton.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        mEndButton.setVisibility(open ? View.VISIBLE : View.GONE);
        mCancelButton.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlanDetail(PatrolMgPlan plan) {
        this.plan = plan;
        if (plan != null) {
            mNameText.setText(StringUtils.nullToEmpty(plan.getName()));
            // Only the Facility code gets the Facility label; any other type code is shown with
            // the Patrol label.
            mTypeText.setText(plan.getType() == PatrolMgTypeEm.Facility.code ? PatrolMgTypeEm.Facility.label : PatrolMgTypeEm.Patrol.label);
            mStateText.setText(StringUtils.nullToEmpty(plan.getStateStr()));
            mLabelText.setText(StringUtils.nullToEmpty(plan.getLabelName()));
            mHeadText.setText(StringUtils.nullToEmpty(plan.getHeadName()));
            mPeriodText.setText(StringUtils.nullToEmpty(plan.getPeriod()));
            // Each end is turned to empty when null, so a plan with no expiry date reads as its
            // start date followed by " ~ ".
            mDateText.setText(StringUtils.nullToEmpty(plan.getScheduleEffDate()) + " ~ " + StringUtils.nullToEmpty(plan.getScheduleExpDate()));
            mTimeText.setText(StringUtils.nullToEmpty(plan.getBeginTime()) + " - " + StringUtils.nullToEmpty(plan.getEndTime()));
            mRemarkText.setText(StringUtils.nullToEmpty(plan.getRemark()));
        }
        // This runs even for a null plan, which hides all action buttons while the old texts stay.
        updateButtons();
    }

    /** An operation succeeded: the plan is read again for its new state. */
    private void operated() {
        // All four success callbacks share this path: a toast, then a reload through
        // onPresenterReady, so the texts and buttons show the state the presenter returns next.
        showToast2(getString(R.string.operation_success));
        onPresenterReady();
    }

    @Override
    public void showPlanEnabled() {
        operated();
    }

    @Override
    public void showPlanSuspended() {
        operated();
    }

    @Override
    public void showPlanEnded() {
        operated();
    }

    @Override
    public void showPlanCancelled(int recordId) {
        operated();
    }

    @Override
    public void showCancelPlanError(String message) {
        // On a failure the plan and buttons stay as they were, so the same action can be tried
        // again.
        showToast2(message);
    }

    @Override
    public void showEnablePlanError(String message) {
        showToast2(message);
    }

    @Override
    public void showSuspendPlanError(String message) {
        showToast2(message);
    }

    @Override
    public void showEndPlanError(String message) {
        showToast2(message);
    }

    @Override
    public void showLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        // The message is set before show(), on the single LoadingDialog built in initView.
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public void onError(String error) {
        showToast2(error);
    }
}
