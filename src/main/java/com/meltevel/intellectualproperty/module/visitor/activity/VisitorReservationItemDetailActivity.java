package com.meltevel.intellectualproperty.module.visitor.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.router.core.api.request.RouteRequest;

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
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorReservationRecordPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorReservationRecordView;
import com.meltevel.intellectualproperty.module.visitor.presenter.VisitorReservationRecordPresenterImpl;
import com.meltevel.intellectualproperty.utils.TimeUtils;
import com.meltevel.widget.progress.DotProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VisitorReservationItemDetailActivity extends AppActivity implements VisitorReservationRecordView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;

    @BindView(R.id.llOperation)
    LinearLayout llOperation;
    @BindView(R.id.btnAccept)
    TextView btnAccept;
    @BindView(R.id.btnRefuse)
    TextView btnRefuse;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPunitName)
    TextView tvPunitName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPersonCount)
    TextView tvPersonCount;
    @BindView(R.id.tvCarPlate)
    TextView tvCarPlate;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.btnCall)
    ImageView btnCall;
    @BindView(R.id.vStateLabel)
    View vStateLabel;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvSubscribeTime)
    TextView tvSubscribeTime;
    @BindView(R.id.llCarPlate)
    LinearLayout llCarPlate;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;
    @BindView(R.id.btnSelectImage)
    TextView btnSelectImage;

    private int reservationId;
    private VisitorReservation reservation;
    private VisitorReservationRecordPresenter presenter;
    private String punitId;

    @Override
    public int getLayoutId() {
        return R.layout.visitor_activity_reservation_item_detail;
    }

    @Override
    public void initData() {
        punitId = getIntent().getStringExtra("punitId");
        reservationId = getIntent().getIntExtra("id", -1);
        presenter = new VisitorReservationRecordPresenterImpl(this);
        presenter.loadVisitorReservation(punitId, reservationId);
    }

    @Override
    public void initView() {
        setTitleText("访客预约详情");
        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);
        ViewUtils.applyClickEffect(btnAccept);
        ViewUtils.applyClickEffect(btnRefuse);
    }


    private void renderReservation() {
        if (this.reservation == null) {
            showToast2("获取失败");
            finish();
            return;
        }

        tvTitle.setText(reservation.getName());
        tvType.setVisibility(StringUtils.isEmpty(reservation.getType()) ? View.GONE : View.VISIBLE);
        tvType.setText(reservation.getType());
        tvPersonCount.setText(reservation.getPeopleNum() + "人");

        if (reservation.getTime() != 0) {
            tvSubscribeTime.setText("预约时间：" + TimeUtils.formatTime(reservation.getTime()));
        } else {
            tvSubscribeTime.setText("预约时间：-");
        }


        StringBuffer unitInfo = new StringBuffer();
        unitInfo.append(StringUtils.isEmpty(reservation.getUnitName()) ? "" : reservation.getUnitName())
                .append(StringUtils.isEmpty(reservation.getInfo()) ? "" : reservation.getInfo());

        tvPunitName.setText(unitInfo.toString());
        llCarPlate.setVisibility(StringUtils.isEmpty(reservation.getPlateNum()) ? View.GONE : View.VISIBLE);
        tvCarPlate.setText(reservation.getPlateNum());
        tvTime.setText("申请时间：" + TimeUtils.formatTime(reservation.getCreateDate()));
        llOperation.setVisibility(reservation.getState() == 0 ? View.VISIBLE : View.GONE);
        tvState.setText(reservation.getStateStr());

        if (reservation.getState() == 0) {
            tvState.setTextColor(getResources().getColor(R.color.state_normal));
            vStateLabel.setBackgroundResource(R.drawable.ic_state_label_normal);
        } else if (reservation.getState() == 1) {
            tvState.setTextColor(getResources().getColor(R.color.state_green));
            vStateLabel.setBackgroundResource(R.drawable.ic_state_label_green);
        } else if (reservation.getState() == 2) {
            tvState.setTextColor(getResources().getColor(R.color.state_red));
            vStateLabel.setBackgroundResource(R.drawable.ic_state_label_red);
        } else {
            tvState.setTextColor(getResources().getColor(R.color.state_normal));
            vStateLabel.setBackgroundResource(R.drawable.ic_state_label_normal);
        }

        if (!StringUtils.isEmpty(reservation.getNote())) {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("备注信息：" + reservation.getNote());
        } else {
            llRemark.setVisibility(View.GONE);
            tvRemark.setText("");
        }

        btnSelectImage.setVisibility(StringUtils.isEmpty(reservation.getFaceImg()) ? View.GONE : View.VISIBLE);
        btnCall.setVisibility(StringUtils.isEmpty(reservation.getMobile()) ? View.GONE : View.VISIBLE);
        btnSelectImage.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnSelectImage.getPaint().setAntiAlias(true);
    }

    @Override
    public void showReservationLoading() {
        progressMain.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        progressMain.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String error) {
        showLoading12(error);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showVisitorReservation(VisitorReservation data) {
        this.reservation = data;
        renderReservation();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoadError(String error) {
        showToast2(error);
        progressMain.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAuditError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showAuditSuccess(String msg) {
        showToast2(msg);
        EventBus.getDefault().post(new BaseEvent(Event.VISITOR_RESERVATION_LIST_REFRESH));
    }

    @OnClick({R.id.btnSelectImage, R.id.btnAccept, R.id.btnRefuse, R.id.btnCall, R.id.llContainer})
    public void onViewClicked(View view) {
        if (reservation == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnSelectImage: {
                if (StringUtils.isEmpty(reservation.getFaceImg())) {
                    return;
                }
                ArrayList<String> urls = new ArrayList<>();
                urls.add(reservation.getFaceImg());
                RouteRequest request = lib.router.core.api.Router.build("activity://PhotoPreviewActivity");
                request.withSerializable("url", urls);
                request.withInt("position", 0);
                request.open();
                break;
            }
            case R.id.btnAccept: {
                RouteRequest request = lib.router.core.api.Router.build("activity://VisitorReservationCheckActivity");
                request.withSerializable("data", reservation);
                request.open();
                break;
            }
            case R.id.btnRefuse:
                DialogUtil.showBottomEditDialog(getSupportFragmentManager(), true, "请输入", new OnResultListener() {
                    @Override
                    public void onResult(String result) {
                        presenter.auditVisitorReservation(reservation.getPunitId() + "", reservation.getId(), result);
                    }
                });
                break;
            case R.id.btnCall:
                if (StringUtils.isEmpty(reservation.getMobile())) {
                    return;
                }
                startActivity(IntentUtils.getDialIntent(reservation.getMobile()));
                break;
        }
    }

    @Override
    public void showToast(String res) {
        showToast2(res);
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            case VISITOR_RESERVATION_LIST_REFRESH:
                presenter.loadVisitorReservation(punitId, reservationId);
                break;
        }
    }
}
