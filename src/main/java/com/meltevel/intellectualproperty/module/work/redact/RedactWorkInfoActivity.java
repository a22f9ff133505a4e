/*
 * Screen for adding or editing a work task. It fills its fields from the WorkBean passed in the
 * intent, lets the user pick plan time, grade, receiver and followers, and hands the bean to
 * RedactWorkPresenter on submit. workBean is the shared state: initData, the radio listener,
 * eventBus and the time picker all write into it, and submitWork copies the text fields in last.
 * The presenter reports back through onSaveSuccess and showMessage.
 */
package com.meltevel.intellectualproperty.module.work.redact;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.JobLog;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.patrol.TimePickerPopup;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

public class RedactWorkInfoActivity extends BaseMvpActivity<RedactWorkView, RedactWorkPresenter, BaseEvent> implements RedactWorkView, RadioGroup.OnCheckedChangeListener {
    //1  待办跳转过来的数据 新增
    private int intentType;
    /**
     * Comma-joined pmuid list built by the ATTENTION event. It stays empty until followers are
     * picked.
     */
    String followerIds = "";

    @BindView(R.id.rbutton1)
    RadioButton rbutton1;
    @BindView(R.id.rbutton2)
    RadioButton rbutton2;
    @BindView(R.id.work_title_et)
    EditText titleEt;
    @BindView(R.id.work_content_et)
    EditText contentEt;
    @BindView(R.id.add_in_time_tv)
    TextView enterTime;
    @BindView(R.id.compile_linear)
    LinearLayout compileLinear;
    @BindView(R.id.add_designate_name_tv)
    TextView designateTv;
    @BindView(R.id.add_time_tv)
    TextView timeText;
    @BindView(R.id.add_name_tv)
    TextView nameText;
    @BindView(R.id.add_attention_tv)
    TextView attentionText;
    @BindView(R.id.radio_charge)
    RadioGroup radioGroup;
    /**
     * Replaced in initData by the intent's data extra. This fresh bean is used only when that
     * extra is absent.
     */
    private WorkBean workBean = new WorkBean();
    private JobLog jobLog = new JobLog();

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_info_add;
    }

    @Override
    public void initView() {

        // Grade is tracked through onCheckedChanged instead of being read from the buttons at
        // submit.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().hasExtra("mType")) {
            intentType = getIntent().getIntExtra("mType", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("data")) {
            workBean = (WorkBean) getIntent().getSerializableExtra("data");
        }
        // A data extra that deserializes to null ends setup here, so no grade button gets checked.
        if (workBean == null) return;
        // Three cases are tested in this order: id 0 is a brand-new task, mType 1 is an add
        // prefilled from a to-do, and anything else edits an existing task. A bean with id 0 and
        // mType 1 takes the first branch, so its title and content are not prefilled.
        if (workBean.getId() == 0) {
            compileLinear.setVisibility(View.GONE);
            setTitleText(getString(R.string.work_add13));
            // Plan time is kept in seconds; for example, 12,345 ms stores 12.
            workBean.setPlanDate(System.currentTimeMillis() / 1000);
            timeText.setText(DateUtils.formatTimestamp(workBean.getPlanDate()));
        } else if (intentType == 1) {//待办新增
            compileLinear.setVisibility(View.GONE);
            setTitleText(getString(R.string.work_add13));
            workBean.setPlanDate(System.currentTimeMillis() / 1000);
            timeText.setText(DateUtils.formatTimestamp(workBean.getPlanDate()));
            titleEt.setText(workBean.getTitle());
            contentEt.setText(workBean.getContent());
        } else {
            // Editing shows the extra section with the current user's real name and keeps the
            // bean's stored plan date and receiver.
            compileLinear.setVisibility(View.VISIBLE);
            setTitleText(getString(R.string.work_add14));
            designateTv.setText(App.getInstance().getCurrentUser().getRealName());
            titleEt.setText(workBean.getTitle());
            contentEt.setText(workBean.getContent());
            nameText.setText(workBean.getRecPmName());
            timeText.setText(DateUtils.formatTimestamp(workBean.getPlanDate()));
        }
        checkGradeRadio();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onSaveSuccess(String msg) {
        onBackPressed();
        showToast2(msg);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showMessage(String msg) {
        showToast2(msg);
    }

    @Override
    protected RedactWorkPresenter createPresenter() {
        // The activity serves as both context and view. WorkSubmitCallback casts this context to
        // FragmentActivity, so the activity has to be one.
        return new RedactWorkPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {

    }


    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        // WORK_STAFF carries one picked person as the receiver; their pmuid and name go on the
        // bean and the label.
        if (event.getType() == Event.WORK_STAFF) {
            jobLog = (JobLog) event.getPayload();
            workBean.setRecPmid(jobLog.getPmuid());
            workBean.setRecPmName(jobLog.getRealName());
            nameText.setText(jobLog.getRealName());
        } else if (event.getType() == Event.ATTENTION) {
            // An ATTENTION event with no list, or an empty one, leaves the earlier followers and
            // followerIds unchanged.
            if (event.getJobLogs() != null && event.getJobLogs().size() > 0) {
                String realNames = "";
                followerIds = "";
                for (int j = 0; j < event.getJobLogs().size(); j++) {
                    // A follower whose real name matches the receiver label is removed from the
                    // list returned by getJobLogs, with a toast. j then steps back so the entry
                    // shifted into that slot is read next.
                    if (event.getJobLogs().get(j).getRealName().equals(nameText.getText().toString().trim())) {
                        event.getJobLogs().remove(j);
                        showToast2("关注者不可以包含接收者");
                        // 移除后下标回退，避免越界
                        j--;
                        continue;
                    }
                    // The last entry gets no trailing comma; for example, A then B gives "A,B",
                    // and their pmuids are joined the same way.
                    if (j == event.getJobLogs().size() - 1) {
                        realNames = realNames + event.getJobLogs().get(j).getRealName();
                        followerIds = followerIds + event.getJobLogs().get(j).getPmuid();
                    } else {
                        realNames = realNames + event.getJobLogs().get(j).getRealName() + ",";
                        followerIds = followerIds + event.getJobLogs().get(j).getPmuid() + ",";
                    }
                }
                // 接收者位于末尾被移除时，去掉多余的逗号
                if (followerIds.endsWith(",")) {
                    // Example: A, B, then receiver R. B is appended with a comma while R is still
                    // last, then R is removed, and "A,B," is trimmed to "A,B". If every entry was
                    // the receiver, both strings stay empty and the label is cleared.
                    realNames = realNames.substring(0, realNames.length() - 1);
                    followerIds = followerIds.substring(0, followerIds.length() - 1);
                }
                attentionText.setText(realNames);
            }
        }
    }

    @Override
    @OnClick({R.id.title_left_iv, R.id.visitor_submit_tv, R.id.add_name_re, R.id.add_attention_re, R.id.add_time_re})
    public void onClick(View v) {
        // The staff picker route is opened with type 0 to choose the receiver and type 2 to choose
        // followers.
        switch (v.getId()) {
            case R.id.title_left_iv:
                onBackPressed();
                break;
            case R.id.add_time_re:
                showTimePicker(v);
                break;
            case R.id.add_name_re:
                RouteRequest request = Router.build("activity://StaffActivity");
                request.withInt("type", 0);
                request.open();
                break;
            case R.id.about_ll:
                RouteRequest aboutRequest = Router.build("activity://StaffActivity");
                aboutRequest.withInt("type", 1);
                aboutRequest.open();
                break;
            case R.id.add_attention_re:
                RouteRequest followersRequest = Router.build("activity://StaffActivity");
                followersRequest.withInt("type", 2);
                followersRequest.open();
                break;
            case R.id.visitor_submit_tv:
                submitWork();
                break;
        }
    }

    /**
     * Shared by showTimePicker and its dismiss listener: the window is dimmed to 0.7 alpha while
     * the picker is open and set back to 1 when it closes.
     */
    WindowManager.LayoutParams windowParams;

    private void showTimePicker(View v) {
        TimePickerPopup picker = new TimePickerPopup(this, new TimePickerPopup.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String string) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // DateUtils turns the picked string into a timestamp string, which is
                        // parsed as a long; a non-numeric result throws NumberFormatException.
                        workBean.setPlanDate(Long.parseLong(DateUtils.toTimestamp(string, true)));
                        timeText.setText(string);
                    }
                });
            }
        }, true);
        picker.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);
        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //  设置Activity的不透明度
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });
    }

    private void checkGradeRadio() {
        // Grade 0 checks the first button, and any other value, such as 3, checks the second.
        if (workBean.getGrade() == 0) {
            rbutton1.setChecked(true);
        } else {
            rbutton2.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // Only the two known buttons change the grade: rbutton1 sets 0 and rbutton2 sets 1.
        switch (checkId) {
            case R.id.rbutton1:
                workBean.setGrade(0L);
                break;
            case R.id.rbutton2:
                workBean.setGrade(1L);
                break;
        }
    }

    /**
     * 提交工作
     */
    private void submitWork() {

        UserBean userBean = App.getInstance().getCurrentUser();
        // The current user's punitId and pmuid are parsed as longs, so non-numeric values throw
        // NumberFormatException here.
        workBean.setPunitId(Long.parseLong(userBean.getPunitId()));
        workBean.setPmid(Long.parseLong(userBean.getPmuid()));
        workBean.setTitle(titleEt.getText().toString().trim());
        workBean.setContent(contentEt.getText().toString().trim());

        // The receiver name is read from the label, which initData or the WORK_STAFF event set.
        workBean.setRecPmName(nameText.getText().toString().trim());
        // followerIds is written when followers were picked, or when the task is new or comes from
        // a to-do. An edit with no new picks keeps the bean's existing value.
        if (!followerIds.isEmpty() || intentType == 1 || workBean.getId() == 0) {
            workBean.setFollowerIds(followerIds);
        }
        // repairId carries the to-do id only for mType 1; the presenter then sends wtid 0 instead
        // of the bean id.
        if (intentType == 1) {
            workBean.setRepairId(workBean.getId());
        } else {
            workBean.setRepairId(0L);
        }
        LogUtil.error(workBean.toString());
        presenter.submitWork(workBean);
    }

}
