/*
 * Shows one membership application loaded through a MemberApplyDetailPresenter, and lets the user
 * call the applicant, accept or refuse with a remark, or open the member check screen. initData
 * reads the punitId and id extras and asks the presenter to load the detail. The presenter then
 * calls back showDetailLoading, finishDetailLoading, showDetailError or showMemberApply, and the
 * last stores the bean and renders it in bindDetail. After a successful audit, a
 * MEMBER_REG_APPLY_REFRESH event is posted, and eventBus answers that event by loading the same
 * detail again.
 */
package com.meltevel.intellectualproperty.module.memberReg.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnResultListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.member.apply.contract.MemberApplyDetailPresenter;
import com.meltevel.intellectualproperty.member.apply.contract.MemberApplyDetailView;
import com.meltevel.intellectualproperty.member.apply.presenter.MemberApplyDetailPresenterImpl;
import com.meltevel.intellectualproperty.module.common.activity.CommonMemberCheckActivity;
import com.meltevel.intellectualproperty.utils.DateFormatUtils;
import com.meltevel.widget.progress.DotProgressBar;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import org.greenrobot.eventbus.EventBus;

public class MemberRegItemDetailActivity extends AppActivity implements MemberApplyDetailView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvHouseName)
    TextView tvHouseName;
    @BindView(R.id.tvPunitName)
    TextView tvPunitName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btnCall)
    ImageView btnCall;
    @BindView(R.id.llFormType)
    LinearLayout llFormType;
    @BindView(R.id.tvFormType)
    TextView tvFormType;
    @BindView(R.id.vStateLabel)
    View vStateLabel;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llOperation)
    LinearLayout llOperation;
    @BindView(R.id.btnAccept)
    TextView btnAccept;
    @BindView(R.id.btnRefuse)
    TextView btnRefuse;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;
    private String punitId;
    /**
     * Set from the "id" extra, or -1 when the extra is missing; the value is passed to the
     * presenter unchanged.
     */
    private int itemId;

    /**
     * Null until showMemberApply delivers a result; click handling depends on this field.
     */
    private MemberApplyBean memberApply;
    private MemberApplyDetailPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.memberreg_activity_item_detail;
    }

    @Override
    public void initData() {
        punitId = getIntent().getStringExtra("punitId");
        itemId = getIntent().getIntExtra("id",-1);
        presenter = new MemberApplyDetailPresenterImpl(this);
        presenter.loadDetail(punitId,itemId);
    }

    @Override
    public void initView() {
        setTitleText("房屋审批详情");

        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);

        ViewUtils.applyClickEffect(btnAccept);
        ViewUtils.applyClickEffect(btnRefuse);
        ViewUtils.applyClickEffect(llContainer);

    }

    /**
     * Closes the base loading indicator instead of showing one. Visible progress on this screen
     * comes from progressMain, through showDetailLoading and finishDetailLoading.
     */
    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in initData, so it is checked before it is released.
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        // Only the refresh event is handled. It reloads with the same punitId and itemId, so the
        // status, remark and buttons reflect the audit result.
        switch (event.getType()) {
            case MEMBER_REG_APPLY_REFRESH:
                presenter.loadDetail(punitId,itemId);
                break;
        }
    }

    @OnClick({R.id.btnCall, R.id.btnRefuse, R.id.btnAccept,R.id.llContainer})
    public void onViewClicked(View view) {
        // Every branch below either reads memberApply or acts on the loaded application, so all
        // clicks are ignored until a detail has arrived.
        if (memberApply == null)
            return;
        switch (view.getId()) {
            case R.id.btnCall:
                startActivity(IntentUtils.getDialIntent(memberApply.getMobile()));
                break;
            case R.id.btnRefuse:
                showRemarkDialog(false,itemId,punitId);
                break;
            case R.id.btnAccept:
                showRemarkDialog(true,itemId,punitId);
                break;
            case R.id.llContainer:
                 Intent intent = new Intent(this,CommonMemberCheckActivity.class);
                 intent.putExtra("punitId",punitId);
                 intent.putExtra("id",itemId);
                 // burId is cast to int because it is put into the intent as an int extra.
                 intent.putExtra("burId",(int)memberApply.getBurId());
                 // Editing is allowed only while status is 0, the same status under which
                 // bindDetail shows the accept and refuse buttons.
                 intent.putExtra("editEnabled",memberApply.getStatus() == 0);
                 startActivity(intent);
                 break;
        }
    }

    /**
     * Opens a bottom input dialog and passes the entered remark to presenter.audit. pass tells
     * accept from refuse, and id and punitId pick out the application.
     */
    private void showRemarkDialog(final boolean pass, final int id, final String punitId) {
        DialogUtil.showBottomEditDialog(getSupportFragmentManager(), false, "请输入", new OnResultListener() {
            @Override
            public void onResult(String remark) {
                presenter.audit(pass,id,punitId, remark);
            }
        });
    }

    @Override
    public void showAuditError(boolean pass, String msg) {
        showToast2(msg);
    }

    /**
     * The refresh event makes any screen handling it, including this one through eventBus, reload.
     * Only an accepted audit then opens the CheckMemberResultActivity route, with the application
     * id as peopleId.
     */
    @Override
    public void showAuditSuccess(boolean pass, Integer id, String punitId, String msg) {
        showToast2(msg);
        EventBus.getDefault().post(new BaseEvent(Event.MEMBER_REG_APPLY_REFRESH));

        if (pass) {
            RouteRequest request = Router.build("activity://CheckMemberResultActivity");
            request.withInt("peopleId", id);
            request.withString("punitId", punitId);
            request.open();
        }
    }

    @Override
    public void showDetailLoading() {
        progressMain.setVisibility(View.VISIBLE);
        // INVISIBLE instead of GONE keeps the content's layout space while the progress bar is
        // shown.
        mRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void finishDetailLoading() {
        progressMain.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDetailError(String msg) {
        showToast2(msg);
        progressMain.setVisibility(View.GONE);
        // On failure, the content stays hidden, so fields from an earlier or empty load are not
        // shown.
        mRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMemberApply(MemberApplyBean memberApply) {
        this.memberApply = memberApply;
        bindDetail();
    }

    private void bindDetail() {
        // A null result is treated as a load failure: a toast is shown and the screen closes.
        if (memberApply == null) {
            showToast2("获取失败");
            finish();
            return;
        }

        tvTitle.setText(memberApply.getName());
        tvType.setText(memberApply.getTypeStr());
        // The two house name parts are joined with no separator.
        tvHouseName.setText(memberApply.getBuName() + memberApply.getBurName());
        tvPunitName.setText(memberApply.getUnitName());
        tvTime.setText("申请时间：" + DateFormatUtils.formatDateTime(memberApply.getCreateDate()));

        // The application-method row is hidden when fromType is 0, but its text is still set.
        llFormType.setVisibility(memberApply.getFromType() == 0 ? View.GONE : View.VISIBLE);
        tvFormType.setText("申请方式：" + memberApply.getFromTypeStr());

        llOperation.setVisibility(memberApply.getStatus() == 0 ? View.VISIBLE : View.GONE);

        tvState.setText(memberApply.getStatusStr());
        // Status colors: 0 uses the normal label, 1 green, 2 red, and any other value falls back
        // to the normal label.
        if (memberApply.getStatus() == 0) {
            tvState.setTextColor(getResources().getColor(R.color.state_normal));
            vStateLabel.setBackgroundResource(R.drawable.ic_state_label_normal);
        } else if (memberApply.getStatus() == 1) {
            tvState.setTextColor(getResources().getColor(R.color.state_green));
            vStateLabel.setBackgroundResource(R.drawable.ic_state_label_green);
        } else if (memberApply.getStatus() == 2) {
            tvState.setTextColor(getResources().getColor(R.color.state_red));
            vStateLabel.setBackgroundResource(R.drawable.ic_state_label_red);
        } else {
            tvState.setTextColor(getResources().getColor(R.color.state_normal));
            vStateLabel.setBackgroundResource(R.drawable.ic_state_label_normal);
        }
        // When the remark is empty, the row is hidden and its text cleared, so a reload without a
        // remark leaves no old text behind.
        if (!StringUtils.isEmpty(memberApply.getRemark())) {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("审核意见："+memberApply.getRemark());
        } else {
            llRemark.setVisibility(View.GONE);
            tvRemark.setText("");
        }

        // The call button is hidden when there is no mobile number, matching what btnCall would
        // dial.
        btnCall.setVisibility(StringUtils.isEmpty(memberApply.getMobile()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the activity itself as the context the view contract asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
