/*
 * Screen for activating an account with a phone number and an SMS code. The phone field is
 * prefilled from stored preferences. The TimeButton's click asks a VCodePresenter to send a code,
 * and the activate button sends mobile and vcode to the ActivatePresenter after local checks. Both
 * presenters report to this same activity, so one shared onError uses the sendingCode flag to tell
 * which request failed.
 */
package com.meltevel.intellectualproperty.module.login;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.TimeButton;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 描述：激活住户页
 */
public class ActiveAccountActivity extends BaseMvpActivity<ActivateView, ActivatePresenter, BaseEvent> implements TimeButton.TimeButtonListener, ActivateView, VCodeView {

    @BindView(R.id.phone)
    EditText mPhoneEt;
    @BindView(R.id.code)
    EditText mCodeEt;
    @BindView(R.id.time_button)
    TimeButton mTimeButton;
    /**
     * Set to true just before a code request and to false just before an activation request, so it
     * always names the most recent request sent.
     */
    private boolean sendingCode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_account;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.active_title));
    }

    @Override
    public void initData() {
        // Falls back to an empty field when no "mobile" value has been stored.
        String account = (String) SpUtils.get("mobile", "");
        mPhoneEt.setText(account);
        mTimeButton.setmTimeButtonLisener(this);
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.title_left_iv, R.id.active_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.active_tv:
                submitActivation();
                break;
        }
    }

    /**
     * 激活账号提交方法
     */
    private void submitActivation() {
        String account = mPhoneEt.getText().toString().trim();
        String passWord = mCodeEt.getText().toString().trim();
        // Checks run in this order: empty phone, empty code, then phone format. An invalid phone
        // with an empty code therefore shows the code prompt first.
        if (StringUtils.isEmpty(account)) {
            showToastRes(R.string.enter_phone_str);
        } else if (StringUtils.isEmpty(passWord)) {
            showToastRes(R.string.enter_code_str);
        } else if (!StringUtils.isValidPhone(account)) {
            showToastRes(R.string.phone_unvilible);
        } else {
            sendingCode = false;
            Map<String, String> params = new HashMap<>();
            params.put("mobile", account);
            params.put("vcode", passWord);
            presenter.activateAccount(params);
        }
    }

    @Override
    protected ActivatePresenter createPresenter() {
        return new ActivatePresenter(this, this);
    }

    @Override
    public void onSuccess(String successMsg) {
    }

    /**
     * Errors from both presenters land here. A code-sending failure shows the server's message,
     * while an activation failure shows the generic activing_fail text. Posted to the UI thread
     * because the caller's thread is not fixed.
     */
    @Override
    public void onError(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sendingCode) {
                    showToast2(errorMsg);
                } else {
                    showToastRes(R.string.activing_fail);
                }
            }
        });
    }

    @Override
    public void onGetCodeClick() {
        String account = mPhoneEt.getText().toString().trim();
        if (StringUtils.isEmpty(account)) {
            // The TimeButton is reset whenever input is rejected, since no code request goes out.
            mTimeButton.reset();
            showToastRes(R.string.enter_phone_str);
        } else if (!StringUtils.isValidPhone(account)) {
            mTimeButton.reset();
            showToastRes(R.string.phone_unvilible);
        } else {
            sendingCode = true;
            Map<String, String> params = new HashMap<>();
            params.put("mobile", account);
            params.put("type", "3");
            // A new VCodePresenter is made for each code request, with this activity as both
            // context and VCodeView.
            VCodePresenter presenter = new VCodePresenter(this, this);
            presenter.sendVCode(params);
        }
    }

}
