/*
 * Reviews one visitor reservation, passed in as the "data" extra. A progress bar shows while the
 * visitor config for the reservation's unit loads. showVisitorConfig then sets the date bounds and
 * use-count choices and reveals the form, while showConfigError leaves it hidden. The destination,
 * channels and use count are picked on other screens under request codes 103, 104 and 102, which
 * onActivityResult handles. Begin and expire times come from bounded date pickers. Commit
 * validates, then submits. On success it posts a reservation-list refresh event, opens a result
 * screen when the server sent back data, and finishes.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.community.common.util.DateUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnDateSetListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.common.CheckItem;
import com.meltevel.intellectualproperty.bean.visitor.VisitorConfig;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecordResult;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;
import com.meltevel.intellectualproperty.bo.visitor.CheckReservationBO;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorReservationPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorReservationView;
import com.meltevel.intellectualproperty.module.visitor.presenter.VisitorReservationPresenterImpl;
import com.meltevel.intellectualproperty.weiget.SwitchView;
import com.meltevel.widget.progress.DotProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitorReservationCheckActivity extends AppActivity implements VisitorReservationView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;
    @BindView(R.id.tvChannel)
    TextView tvChannel;
    @BindView(R.id.tvHouse)
    TextView tvHouse;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvExpireTime)
    TextView tvExpireTime;
    @BindView(R.id.outConfirm)
    SwitchView switchOutConfirm;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvUseCount)
    TextView tvUseCount;
    @BindView(R.id.llOutConfirm)
    LinearLayout llOutConfirm;
    @BindView(R.id.llUseCount)
    LinearLayout llUseCount;
    @BindView(R.id.ivUseCountLabel)
    ImageView ivUseCountLabel;

    /**
     * Destination id from the house picker, kept as a string; it stays null until a house is
     * chosen, and validateInput blocks submission until then.
     */
    private String burId;
    /**
     * Both stay null when the config has no count limit; a null useCountItem shows "不限制" and is
     * submitted as -1.
     */
    private List<CheckItem> useCountItems;
    private CheckItem useCountItem;
    private VisitorReservationPresenter presenter;
    private Date beginDate, expireDate;
    /**
     * minDate is set to the time the config arrives; maxDate stays null unless the config has a
     * day limit, and both bound the date pickers.
     */
    private Date minDate, maxDate;
    private VisitorConfig visitorConfig;
    private List<AuthBean> authBeans;
    private VisitorReservation reservation;

    private void refreshUseCountText() {
        if (useCountItem != null) {
            // The item id is the count itself, so id 3 shows "使用3次".
            tvUseCount.setText(String.format("使用%d次", useCountItem.getId()));
        } else {
            tvUseCount.setText("不限制");
        }
    }

    private boolean validateInput() {
        if (StringUtils.isEmpty(burId)) {
            showToast2("请选择目的地");
            return false;
        }
        if (beginDate == null) {
            showToast2("请选择生效日期");
            return false;
        }
        if (expireDate == null) {
            showToast2("请选择失效日期");
            return false;
        }
        // Equal times are rejected too, so expiry must be strictly later; for example, begin and
        // expire both at 10:00 fail.
        if (beginDate.getTime() >= expireDate.getTime()) {
            showToast2("生效日期不可大于失效日期");
            return false;
        }
        return true;
    }

    private void refreshBeginTime() {
        if (beginDate != null) {
            tvBeginTime.setText(DateUtils.format(beginDate, "yyyy-MM-dd HH:mm"));
        } else {
            tvBeginTime.setText("");
        }
    }

    private void refreshChannel() {
        // Only shows that at least one channel is chosen, not which ones.
        if (authBeans != null && authBeans.size() > 0) {
            tvChannel.setText("已选中授权通道");
        } else {
            tvChannel.setText("");
        }
    }

    private void refreshExpireTime() {
        if (expireDate != null) {
            tvExpireTime.setText(DateUtils.format(expireDate, "yyyy-MM-dd HH:mm"));
        } else {
            tvExpireTime.setText("");
        }
    }

    private void refreshOutConfirm() {
        // The out-confirm row stays hidden until a config arrives that enables it.
        llOutConfirm.setVisibility(visitorConfig != null && visitorConfig.showOutConfirm() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // The reservation is assumed present; its unit id is used here, in the pickers and on
        // submit.
        reservation = (VisitorReservation) getIntent().getSerializableExtra("data");
        presenter = new VisitorReservationPresenterImpl(this);
        // The form stays invisible until showVisitorConfig or showConfigError replaces the
        // progress view.
        showPageLoading();
        presenter.loadVisitorConfig(reservation.getPunitId() + "");

    }

    @Override
    public void showSubmitSuccess(String msg, CheckReservationBO data) {
        // Posted before the data check, so the reservation list refreshes even when no result
        // screen follows.
        EventBus.getDefault().post(new BaseEvent(Event.VISITOR_RESERVATION_LIST_REFRESH));
        if (data != null) {
            VisitorRecordResult result = new VisitorRecordResult();
            result.setShowRecord(true);
            // Plate, mobile and unit name come from the reservation; dates, code, QR and SMS
            // fields come from the server response.
            result.setCarPlate(reservation.getPlateNum());
            result.setMobile(reservation.getMobile());
            result.setPunitName(reservation.getUnitName());
            result.setBeginDate(data.getBeginDate());
            result.setValidDate(data.getValidDate());
            result.setCode(data.getCode());
            result.setQRCodeMsg(data.getQrcodeMsg());
            result.setQRCodeUrl(data.getQrcodeUrl());
            result.setSMSMsg(data.getSmsMsg());
            RouteRequest request = Router.build("activity://VisitorRecordResultActivity");
            request.withSerializable("data", result);
            request.open();
        }
        finish();
    }

    @Override
    public void showSubmitError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showConfigError(String msg) {
        showToast2(msg);
        progressMain.setVisibility(View.GONE);
        progressMain.stopProgress();
        // On a config error the form is left invisible, so nothing can be edited or submitted.
        mRefreshLayout.setVisibility(View.INVISIBLE);
    }

    public void showPageLoading() {
        progressMain.setVisibility(View.VISIBLE);
        progressMain.startProgress();
        mRefreshLayout.setVisibility(View.INVISIBLE);
    }

    public void showContent() {
        progressMain.setVisibility(View.GONE);
        progressMain.stopProgress();
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        setTitleText("访客审核");
        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);
    }


    @Override
    public void initListener() {

    }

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
    public void showVisitorConfig(VisitorConfig config) {
        visitorConfig = config;

        Calendar cal = Calendar.getInstance();
        minDate = cal.getTime();
        // -1 means no day limit; with a limit of 7, maxDate is seven days after now.
        if (visitorConfig.getDayLimit() != -1) {
            cal.add(Calendar.DAY_OF_YEAR, visitorConfig.getDayLimit());
            maxDate = cal.getTime();
        }
        refreshExpireTime();

        // -1 means unlimited and leaves the list and the selection null. A positive limit N builds
        // choices 1 to N, and a limit of 0 builds a single choice of 0.
        if (visitorConfig.getCountLimit() != -1) {
            useCountItems = new ArrayList<>();
            if (visitorConfig.getCountLimit() > 0) {
                for (int i = 1; i <= visitorConfig.getCountLimit(); i++) {
                    useCountItems.add(new CheckItem(i, String.format("使用%d次", i)));
                }
            } else {
                useCountItems.add(new CheckItem(0, String.format("使用%d次", 0)));
            }
            // Defaults to the last, largest choice; a limit of 3 gives choices 1, 2 and 3 with 3
            // selected.
            useCountItem = useCountItems.get(useCountItems.size() - 1);
        }
        refreshUseCountText();
        refreshOutConfirm();
        // Content is revealed only after every field derived from the config is set.
        showContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.visitor_activity_reservation_check;
    }

    @OnClick({R.id.llHouse, R.id.llChannel, R.id.llBeginTime, R.id.llExpireTime, R.id.llUseCount, R.id.commit})
    public void onViewClicked(View view) {
        // Closes the remark field's keyboard before another screen or picker opens.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.llHouse: {
                RouteRequest request = Router.build("activity://ChooseHouseActivity");
                request.withString("source", "chooseHouse");
                request.withString("punitId", reservation.getPunitId() + "");
                // Request code 103 is read back in onActivityResult for the house name and its
                // burId.
                request.forResult(this, 103);
                request.open();
            }
            break;
            case R.id.llChannel: {
                RouteRequest request = Router.build("activity://ChannelListActivity");
                request.withSerializable("adminEnable", false);
                // Passes the current selection so it shows as chosen; it is null when nothing has
                // been picked yet.
                request.withSerializable("selectChannel", (Serializable) authBeans);
                request.withString("punitId", reservation.getPunitId() + "");
                // This screen reports back with result code 107, not RESULT_OK; see
                // onActivityResult.
                request.forResult(this.getActivity(), 104);
                request.open();
            }
            break;
            case R.id.llBeginTime: {
                // The picker opens on the earlier choice, or on now if there is none.
                Date defaultDate = beginDate;
                if (defaultDate == null) {
                    defaultDate = new Date();
                }
                getActivity();
                DialogUtil.showDateRangePicker(this, getSupportFragmentManager(), defaultDate, minDate, maxDate, new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        beginDate = date;
                        refreshBeginTime();
                    }
                });
            }
            break;
            case R.id.llExpireTime: {
                Date defaultDate = expireDate;
                if (defaultDate == null) {
                    // With no expiry chosen, the default is the begin time plus one hour, or now
                    // plus one hour; a begin time of 09:00 gives 10:00.
                    defaultDate = beginDate;
                    if (defaultDate == null) {
                        defaultDate = new Date();
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(defaultDate);
                    cal.add(Calendar.HOUR, 1);
                    defaultDate = cal.getTime();
                }
                getActivity();
                DialogUtil.showDateRangePicker(this, getSupportFragmentManager(), defaultDate, minDate, maxDate, new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        expireDate = date;
                        refreshExpireTime();
                    }
                });
            }
            break;
            case R.id.llUseCount: {
                RouteRequest request = Router.build("activity://CheckItemActivity");
                request.withString("title", "选择次数");
                // When counts are unlimited this list is null and is passed as it is.
                request.withSerializable("data", (Serializable) useCountItems);
                // Preselects the current count on the choice screen; with no count limit there is none.
                if (useCountItem != null) request.withInt("id", useCountItem.getId());
                request.forResult(this.getActivity(), 102);
                request.open();
            }
            break;
            case R.id.commit: {
                if (validateInput()) {
                    String REMARK = etRemark.getText().toString().trim();
                    // -1 tells the server there is no count limit.
                    int countId = useCountItem != null ? useCountItem.getId() : -1;
                    // The begin time is sent as Unix seconds (milliseconds divided by 1000), while
                    // the expire time is sent as its shown "yyyy-MM-dd HH:mm" text.
                    presenter.submitReservation(reservation.getPunitId() + "", reservation.getId(), burId, REMARK,
                            beginDate.getTime() / 1000, tvExpireTime.getText().toString().trim(), countId,
                            switchOutConfirm.isOpened(), authBeans);
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No null check here, because initData always creates the presenter.
        presenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // The returned CheckItem replaces the current selection, and the label is redrawn from
            // it.
            useCountItem = (CheckItem) data.getSerializableExtra("data");
            refreshUseCountText();
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            tvHouse.setText(data.getStringExtra("name"));
            // A missing burId extra becomes the string "-1", which is not empty and so passes
            // validateInput.
            burId = data.getIntExtra("burId", -1) + "";
        } else if (requestCode == 104 && resultCode == 107) {
            authBeans = (ArrayList<AuthBean>) data.getSerializableExtra("authBeanList");
            refreshChannel();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
