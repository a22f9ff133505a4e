/*
 * Screen for reviewing a job. onPresenterReady reads jobId, punitId and checkType from the intent
 * and builds the request map with the current user's punitId and pmuid. The pass and not-pass
 * buttons set checkResult to "0" or "1" and swap their styles, and commit adds the result and the
 * trimmed note before calling the presenter. On success it posts two EventBus events, opens
 * JobResultActivity and finishes; errors are shown as toasts. Touching outside a focused EditText
 * hides the soft keyboard.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.job.jobresult.JobResultActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CheckJobActivity extends BaseMvpActivity<ReviewView, ReviewPresenter, BaseEvent> implements ReviewView {

    @BindView(R.id.et_desc)
    TextView et_desc;

    @BindView(R.id.bt_pass)
    TextView bt_pass;

    @BindView(R.id.bt_donotpass)
    TextView bt_donotpass;

    private String jobId = "";

    private String punitId = "";

    private String checkType = "";

    /**
     * Starts at "0", the value the pass button sets, so committing without tapping either choice
     * submits "0".
     */
    private String checkResult = "0";

    /**
     * Filled once in onPresenterReady and reused; each commit overwrites checkResult and note in
     * this same map.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    public void initData() {
        setTitleText("工单审核");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkjob;
    }

    @Override
    protected void onPresenterReady() {
        Intent intent = getIntent();
        jobId = intent.getStringExtra("jobId");
        // The intent's punitId is only forwarded to the result page; the request map uses the
        // current user's punitId.
        punitId = intent.getStringExtra("punitId");
        checkType = intent.getStringExtra("checkType");

        UserBean bean = App.getInstance().getCurrentUser();
        params.put("punitId", bean.getPunitId());
        params.put("pmuid", bean.getPmuid());
        params.put("jobId", jobId);
        params.put("type", checkType);
    }

    @Override
    protected ReviewPresenter createPresenter() {
        return new ReviewPresenter(this, this);
    }

    @OnClick({R.id.bt_commit, R.id.bt_pass, R.id.bt_donotpass})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.bt_pass:
                // Pass maps to "0" and not-pass to "1"; the chosen button gets the filled selector
                // and white text, and the other reverts to the white background.
                checkResult = "0";
                bt_donotpass.setBackgroundResource(R.drawable.bg_corners3_white);
                bt_donotpass.setTextColor(Color.BLACK);

                bt_pass.setBackgroundResource(R.drawable.app_bt_selector);
                bt_pass.setTextColor(Color.WHITE);
                break;

            case R.id.bt_donotpass:
                checkResult = "1";
                bt_donotpass.setBackgroundResource(R.drawable.app_bt_selector);
                bt_donotpass.setTextColor(Color.WHITE);

                bt_pass.setBackgroundResource(R.drawable.bg_corners3_white);
                bt_pass.setTextColor(Color.BLACK);
                break;
            case R.id.bt_commit:
                if (checkResult.equals("")) {
                    showToast2("请选择审核状态");
                    return;
                }
                params.put("checkResult", checkResult);
                // The note is trimmed, so input made only of whitespace is sent as an empty
                // string.
                params.put("note", et_desc.getText().toString().trim());
                presenter.submitReview(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReviewCompleted(String message) {
        // Presenter callbacks are moved to the UI thread before events are posted and the next
        // screen is started.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));
                EventBus.getDefault().post(new BaseEvent(Event.ACTIVITY_FINISH));
                // The incoming message is not used; the result page gets the fixed title and an
                // empty message.
                openResultPage("提交成功", "");
            }
        });
    }

    @Override
    public void onError(String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(errorMsg);
            }
        });
    }

    // 点击非输入区域关闭软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden if the focused view is an EditText and the touch
        // lands outside it; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when no view consumes
        // them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // Example: an EditText at window position (20,100) sized 300x80 gives bounds 20..320
            // by 100..180; a touch at (50,150) returns false and one at (50,200) returns true.
            // Touches exactly on an edge count as outside because the comparisons are strict.
            int[] localtion = {0, 0};
            v.getLocationInWindow(localtion);
            int left = localtion[0],
                    top = localtion[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // 点击的是输入框区域，保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // A null or non-EditText focus never counts as outside, so the keyboard is left alone and
        // v is not dereferenced.
        return false;
    }

    public void openResultPage(String title, String message) {
        getContext2();
        Intent intent = new Intent(this, JobResultActivity.class);
        intent.putExtra("label", title);
        intent.putExtra("message", message);
        intent.putExtra("id", jobId);
        intent.putExtra("punitId", punitId);
        startActivity(intent);
        // Finishing removes this screen, so going back from the result page does not return to the
        // review form.
        finish();
    }
}
