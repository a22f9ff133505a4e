/*
 * Collects the fields of a new patrol plan on one form and submits them through the presenter.
 * Each field keeps its value in this activity, and a matching refresh method copies that value
 * into its view. Values come from dialogs that set them directly, or from routed screens whose
 * results return in onActivityResult under request codes 100 to 104. Options for the pre-minute
 * and overtime fields are loaded by the presenter and come back through showSearchResults as a
 * picker. Saving runs validateInput first and then hands the collected values to addPatrolPlan;
 * showSearchStart then posts a list-refresh event and closes the screen.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.plan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.bean.NvBean;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgLabel;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgSearchTypeEm;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.patrol.mg.PatrolMgSearchPresenter;
import com.meltevel.intellectualproperty.patrol.view.plan.PatrolSearchView;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.weiget.SwitchView;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.DateSelectListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnItemClickListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnTimeSelectedListener;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PatrolMgPlanAddActivity extends BaseMvpActivity<PatrolSearchView, PatrolMgSearchPresenter, BaseEvent> implements PatrolSearchView {
    @BindView(R.id.name)
    EditText mNameEdit;
    @BindView(R.id.type)
    TextView mTypeText;
    @BindView(R.id.routeNameLayout)
    LinearLayout mRouteNameLayout;
    @BindView(R.id.routeNameLabel)
    TextView mRouteNameLabelText;
    @BindView(R.id.routeName)
    TextView mRouteNameText;
    @BindView(R.id.labelName)
    TextView mLabelNameText;
    @BindView(R.id.periodLayout)
    LinearLayout mPeriodLayout;
    @BindView(R.id.period)
    TextView mPeriodText;
    @BindView(R.id.startTime)
    TextView mStartTimeText;
    @BindView(R.id.endTime)
    TextView mEndTimeText;
    @BindView(R.id.workStartTime)
    TextView mWorkStartTimeText;
    @BindView(R.id.workEndTime)
    TextView mWorkEndTimeText;
    @BindView(R.id.headName)
    TextView mHeadNameText;
    @BindView(R.id.pmuName)
    TextView mPmuNameText;
    @BindView(R.id.autoStart)
    SwitchView mAutoStartSwitch;
    @BindView(R.id.preMinute)
    TextView mPreMinuteText;
    @BindView(R.id.overtime)
    TextView mOvertimeText;
    @BindView(R.id.remark)
    EditText mRemarkEdit;
    @BindView(R.id.validateTime)
    SwitchView mValidateTimeSwitch;

    private LoadingDialog loadingDialog;
    /**
     * Selected plan type. refreshPlanType reads its label, and the save and route requests read
     * its code, so it must be set before either of them runs.
     */
    private PatrolMgTypeEm planType;
    /**
     * Route or group picked on the map screen (request 100). Its id is sent as the record
     * argument, or -1 when nothing is picked.
     */
    private NvBean routeBean;
    /**
     * Optional label from request 104. It is cleared by the PATROL_LABEL_CLEAR_EDIT event and sent
     * as -1 when absent.
     */
    private PatrolMgLabel patrolLabel;
    /**
     * Repeat interval in days. -1 means not chosen yet; validateInput rejects it and refreshPeriod
     * shows an empty field.
     */
    private int period = -1;
    private Date startDate, endDate;
    /**
     * Times of day as strings from the time picker. An empty string means unset and fails
     * validation.
     */
    private String workStartTime = "", workEndTime = "";
    /**
     * Foreman chosen through request 102. validateInput requires it, so the save path can call
     * getPmuid on it.
     */
    private PropertyMember headMember;
    /**
     * Null until the first return from request 103. It is passed back to the member picker so that
     * the earlier choice is preselected.
     */
    private Set<PropertyMember> pmuMembers;
    /**
     * Id and name strings returned together with pmuMembers. pmuId is submitted as it is, and
     * pmuNames is only displayed.
     */
    private String pmuId, pmuNames;
    /**
     * Picked entries of the lookup lists. Their values go to the save request as strings, or as
     * empty strings when none is picked.
     */
    private NvBean preMinuteBean, overtimeBean;

    @Override
    protected PatrolMgSearchPresenter createPresenter() {
        return new PatrolMgSearchPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_plan_edit;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.add_plan));
        // The form starts as a Patrol plan. This must be set before refreshPlanType, which reads
        // planType.label.
        planType = PatrolMgTypeEm.Patrol;
        // Passing true also empties routeBean, so the route field starts blank for the default
        // type.
        refreshPlanType(true);
        // Every refresh below runs on fields that are still unset, so each view starts empty or
        // shows only its hint.
        refreshLabelName();
        refreshPeriod();
        refreshStartTime();
        refreshEndTime();
        refreshWorkStartTime();
        refreshWorkEndTime();
        refreshHeadName();
        refreshPmuNames();
        refreshPreMinute();
        refreshOvertime();
    }

    @Override
    public void initListener() {
        // Each handler shows a toast and then calls toggleSwitch to commit the new state. isOpened
        // reports that state when the plan is saved.
        mAutoStartSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                showToast2("已设置自动开启计划");
                view.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                showToast2("已关闭自动开启计划");
                view.toggleSwitch(false);
            }
        });
        mValidateTimeSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                showToast2("已限制工作时间");
                view.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                showToast2("未限制工作时间");
                view.toggleSwitch(false);
            }
        });
    }

    @Override
    public void showLoading() {
        // The request has ended.
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        // A request has started.
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showError(String message) {
        showToast2(message);
    }

    @Override
    protected void onPresenterReady() {
    }

    @Override
    protected void eventBus(BaseEvent event) {
        // The base handling runs first; only the label-clear event is handled here.
        super.eventBus(event);
        switch (event.getType()) {
            case PATROL_LABEL_CLEAR_EDIT:
                // Drops the selected label so that the save request sends -1 for it.
                patrolLabel = null;
                refreshLabelName();
                break;
        }
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed sub-screen returns early, so the earlier selection is kept.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request codes match the forResult calls in onViewClicked: 100 route, 101 period, 102
        // head, 103 members, 104 label.
        if (requestCode == 100) {
            routeBean = (NvBean) data.getSerializableExtra("value");
            refreshRouteName();
        } else if (requestCode == 101) {
            // When the extra is missing, period falls back to -1, which counts as not chosen.
            period = data.getIntExtra("value", -1);
            refreshPeriod();
        } else if (requestCode == 102) {
            headMember = (PropertyMember) data.getSerializableExtra("value");
            refreshHeadName();
        } else if (requestCode == 103) {
            // The member picker returns the selected set along with the joined id and name strings
            // that go with it.
            pmuMembers = (Set<PropertyMember>) data.getSerializableExtra("value");
            pmuId = data.getStringExtra("id");
            pmuNames = data.getStringExtra("name");
            refreshPmuNames();
        } else if (requestCode == 104) {
            patrolLabel = (PatrolMgLabel) data.getSerializableExtra("label");
            refreshLabelName();
        }
    }

    @Override
    public void onError(String message) {
        showToast2(message);
    }

    @OnClick({R.id.labelNameLayout, R.id.save, R.id.periodLayout, R.id.startTime, R.id.endTime, R.id.headNameLayout,
            R.id.pmuNameLayout, R.id.preMinuteLayout, R.id.overtimeLayout, R.id.type, R.id.routeNameLayout,
            R.id.workStartTime, R.id.workEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Nothing is sent unless every required field passes. A failing check shows its
                // own toast.
                if (validateInput()) {
                    String planName = mNameEdit.getText().toString();
                    // Optional lookup values turn into empty strings when unpicked. For example, a
                    // pre-minute entry with value 10 is sent as "10".
                    String recordTime = preMinuteBean != null ? "" + preMinuteBean.getValue() : "";
                    String timeOut = overtimeBean != null ? "" + overtimeBean.getValue() : "";
                    String remark = mRemarkEdit.getText().toString();
                    // Both dates are non-null here because validateInput checked them. They are
                    // sent as day-only strings in the yyyy-MM-dd pattern.
                    String startTime = DateUtils.formatDate(startDate, "yyyy-MM-dd");
                    String endTime = DateUtils.formatDate(endDate, "yyyy-MM-dd");
                    // The route is optional, and -1 is sent when none was picked.
                    int record = routeBean != null ? routeBean.getId() : -1;
                    boolean isAuto = mAutoStartSwitch.isOpened();
                    boolean isTimeLimit = mValidateTimeSwitch.isOpened();
                    int labelId = patrolLabel != null ? patrolLabel.getId() : -1;
                    // headMember cannot be null here because validateInput rejects that case. The
                    // period is already a chosen day count rather than -1.
                    presenter.addPatrolPlan(planName, planType.code, record, period,
                            startTime, endTime, workStartTime, workEndTime, headMember.getPmuid(),
                            pmuId, recordTime, timeOut, remark, isTimeLimit, isAuto, labelId);
                }
                break;
            case R.id.type: {
                hideKeyboard();
                List<String> typeList = PatrolMgTypeEm.getLabels();
                // The picker index is the enum ordinal.
                int index = planType != null ? planType.ordinal() : 0;
                DialogHelper.showNumberPickerDialog(this, typeList, index, new OnItemClickListener() {
                    @Override
                    public void onItemClick(PickerItem item, View view, int position) {
                        // The picked position is used as an ordinal, so the order of getLabels
                        // must match the order of PatrolMgTypeEm.values(). Otherwise the wrong
                        // type would be stored.
                        planType = PatrolMgTypeEm.values()[position];
                        mTypeText.setText(planType.label);
                        // A type change clears the chosen route, because the route screen is
                        // opened with the current type code.
                        refreshPlanType(true);
                    }
                });
                break;
            }
            case R.id.routeNameLayout: {
                hideKeyboard();
                RouteRequest request = Router.build("activity://PatrolMgPlanMapActivity");
                // Sends the current route and the type code so that the map screen can preselect
                // the route and show options for this plan type.
                request.withSerializable("value", routeBean);
                request.withInt("type", planType.code);
                // The result comes back in onActivityResult under code 100.
                request.forResult(this, 100);
                request.open();
                break;
            }
            case R.id.labelNameLayout: {
                hideKeyboard();
                RouteRequest request = Router.build("activity://PatrolMgLabelActivity");
                request.withSerializable("label", patrolLabel);
                request.forResult(this, 104);
                request.open();
                break;
            }
            case R.id.periodLayout: {
                hideKeyboard();
                RouteRequest request = Router.build("activity://PatrolMgPlanPeriodActivity");
                // Sends the current period, which may be -1 when none is chosen yet. The new value
                // returns under code 101.
                request.withInt("value", period);
                request.forResult(this, 101);
                request.open();
                break;
            }
            case R.id.startTime: {
                hideKeyboard();
                // The picker opens on the current startDate, which may be null. The pick is stored
                // unchanged and redrawn.
                DialogHelper.showFullDatePicker(this, startDate,
                        new DateSelectListener() {

                            @Override
                            public void onDateSelected(Date date) {
                                startDate = date;
                                refreshStartTime();
                            }
                        });
                break;
            }
            case R.id.endTime: {
                hideKeyboard();
                DialogHelper.showFullDatePicker(this, endDate,
                        new DateSelectListener() {

                            @Override
                            public void onDateSelected(Date date) {
                                endDate = date;
                                refreshEndTime();
                            }
                        });
                break;
            }
            case R.id.workStartTime:
                hideKeyboard();
                // The time string from the dialog is stored exactly as returned. Its format is
                // whatever the dialog produces.
                DialogHelper.showTimePickerDialog(this, workStartTime, new OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String date) {
                        workStartTime = date;
                        refreshWorkStartTime();
                    }
                });
                break;
            case R.id.workEndTime:
                hideKeyboard();
                DialogHelper.showTimePickerDialog(this, workEndTime, new OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String date) {
                        workEndTime = date;
                        refreshWorkEndTime();
                    }
                });
                break;
            case R.id.headNameLayout: {
                hideKeyboard();
                // The head picker takes a set like the member picker does. This set holds at most
                // one member: the current head, if any.
                HashSet<PropertyMember> set = new HashSet<>();
                if (headMember != null) {
                    set.add(headMember);
                }
                RouteRequest request = Router.build("activity://PropertyMemberActivity");
                request.withSerializable("value", set);
                // The head picker gets type 1 and the member picker below gets type 2. The results
                // return under codes 102 and 103.
                request.withInt("type", 1);
                request.withString("title", "选择领班");
                request.forResult(this, 102);
                request.open();
                break;
            }
            case R.id.pmuNameLayout: {
                hideKeyboard();
                RouteRequest request = Router.build("activity://PropertyMemberActivity");
                // pmuMembers may still be null here, before the first selection.
                request.withSerializable("value", (Serializable) pmuMembers);
                request.withInt("type", 2);
                request.withString("title", "选择巡航人员");
                request.forResult(this, 103);
                request.open();
                break;
            }
            case R.id.preMinuteLayout: {
                // No dialog opens here. The presenter loads the options, and the picker appears in
                // showSearchResults.
                presenter.loadSearchOptions(PatrolMgSearchTypeEm.PlanPreMinute);
                break;
            }
            case R.id.overtimeLayout: {
                presenter.loadSearchOptions(PatrolMgSearchTypeEm.PlanOverTime);
                break;
            }
        }
    }

    private boolean validateInput() {
        // The checks run in form order, and only the first failure is reported. Route, label,
        // members, lookup values and remark are not checked and may be empty.
        if (StringUtils.isEmpty(mNameEdit.getText().toString())) {
            showToast2(getString(R.string.plan_name_input_hint));
            return false;
        }
        if (period == -1) {
            showToast2(getString(R.string.plan_period_input_empty));
            return false;
        }
        if (startDate == null) {
            showToast2(getString(R.string.plan_start_time_input_empty));
            return false;
        }
        if (endDate == null) {
            showToast2(getString(R.string.plan_end_time_input_empty));
            return false;
        }
        if (StringUtils.isEmpty(workStartTime)) {
            showToast2(getString(R.string.plan_work_start_time_input_empty));
            return false;
        }
        if (StringUtils.isEmpty(workEndTime)) {
            showToast2(getString(R.string.plan_work_end_time_input_empty));
            return false;
        }
        if (headMember == null) {
            showToast2(getString(R.string.please_choose_head_name));
            return false;
        }
        return true;
    }

    private void refreshPlanType(boolean isClearRoute) {
        // Patrol plans label the field as a route and Facility plans label it as a group. Any
        // other type leaves the previous label and hint in place.
        mTypeText.setText(planType.label);
        if (planType == PatrolMgTypeEm.Patrol) {
            mRouteNameLabelText.setText(R.string.plan_route_name_input_label);
            mRouteNameText.setHint(R.string.plan_route_name_input_hint);
        } else if (planType == PatrolMgTypeEm.Facility) {
            mRouteNameLabelText.setText(R.string.plan_group_name_input_label);
            mRouteNameText.setHint(R.string.plan_group_name_input_hint);
        }
        // With true, the route is cleared, so a route chosen under one type cannot be submitted
        // with another.
        if (isClearRoute) {
            routeBean = null;
            refreshRouteName();
        }
    }

    private void refreshRouteName() {
        if (routeBean != null) {
            mRouteNameText.setText(routeBean.getName());
        } else {
            mRouteNameText.setText("");
        }
    }

    private void refreshLabelName() {
        if (patrolLabel != null) {
            mLabelNameText.setText(patrolLabel.getName());
        } else {
            mLabelNameText.setText("");
        }
    }

    private void refreshEndTime() {
        if (endDate != null) {
            mEndTimeText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
        } else {
            mEndTimeText.setText("");
        }
    }

    private void refreshStartTime() {
        if (startDate != null) {
            mStartTimeText.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd"));
        } else {
            mStartTimeText.setText("");
        }
    }

    private void refreshPeriod() {
        if (period != -1) {
            // Formats the day count into the display text. For example, a period of 3 shows as
            // "3天一次".
            mPeriodText.setText(String.format("%d天一次", period));
        } else {
            mPeriodText.setText("");
        }
    }

    private void refreshWorkEndTime() {
        if (StringUtils.isNotEmpty(workEndTime)) {
            mWorkEndTimeText.setText(workEndTime);
        } else {
            mWorkEndTimeText.setText("");
        }
    }

    private void refreshWorkStartTime() {
        if (StringUtils.isNotEmpty(workStartTime)) {
            mWorkStartTimeText.setText(workStartTime);
        } else {
            mWorkStartTimeText.setText("");
        }
    }

    private void refreshHeadName() {
        if (headMember != null) {
            mHeadNameText.setText(headMember.getRealName());
        } else {
            mHeadNameText.setText("");
        }
    }

    private void refreshPmuNames() {
        // Shows the names only when the returned set is non-empty. A null or empty set gives a
        // blank field even if pmuNames holds text.
        if (pmuMembers != null && pmuMembers.size() > 0) {
            mPmuNameText.setText(pmuNames);
        } else {
            mPmuNameText.setText("");
        }
    }

    private void refreshPreMinute() {
        if (preMinuteBean != null) {
            mPreMinuteText.setText(preMinuteBean.getName());
        } else {
            mPreMinuteText.setText("");
        }
    }

    private void refreshOvertime() {
        if (overtimeBean != null) {
            mOvertimeText.setText(overtimeBean.getName());
        } else {
            mOvertimeText.setText("");
        }
    }

    @Override
    public void showSearchStart() {
        // Posts PATROL_PLAN_LIST_REFRESH for any EventBus subscriber, then finishes this screen.
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_PLAN_LIST_REFRESH));
        finish();
    }

    @Override
    public void showSearchResults(final PatrolMgSearchTypeEm type, final List<NvBean> list) {
        // The picker opens at index 0 unless the result type matches one of the two cases below.
        // In those cases NvBean.getPosition places it on the current selection.
        int index = 0;
        switch (type) {
            case PlanPreMinute:
                index = NvBean.getPosition(list, preMinuteBean);
                break;
            case PlanOverTime:
                index = NvBean.getPosition(list, overtimeBean);
                break;
        }

        // type and list are final so that the click handler can use them after this method
        // returns.
        DialogHelper.showNumberPickerDialog(this, NvBean.toNameList(list), index, new OnItemClickListener() {
            @Override
            public void onItemClick(PickerItem item, View view, int postion) {
                switch (type) {
                    case PlanPreMinute:
                        // The picked row is taken from the same list that built the name list, so
                        // positions match one to one.
                        preMinuteBean = list.get(postion);
                        refreshPreMinute();
                        break;
                    case PlanOverTime:
                        overtimeBean = list.get(postion);
                        refreshOvertime();
                        break;
                }
                // Closes the picker after the choice is stored. A type outside the two cases
                // stores nothing but still closes the dialog.
                item.dismiss();
            }
        });
    }
}
