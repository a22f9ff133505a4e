/*
 * Lets the logged-in user change the password. onViewClick checks the three fields in order and
 * shows the message for the first check that fails. It then sends pmuid, mobile, old and new
 * password to PasswordPresenter.changePassword. The presenter replies through onPasswordSuccess or
 * onError, and both move to the UI thread before touching the screen. The new password waits in a
 * field between the request and the reply, so the success path can update the stored copy.
 */
package com.meltevel.intellectualproperty.module.menu;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.login.PasswordPresenter;
import com.meltevel.intellectualproperty.module.login.PasswordView;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码：原密码、新密码、确认新密码，提交到 updatePassword
 */
public class AlterPasswordActivity extends BaseMvpActivity<PasswordView, PasswordPresenter, BaseEvent> implements PasswordView {

    @BindView(R.id.oldPassword)
    EditText mOldPasswordEdit;
    @BindView(R.id.newPassword)
    EditText mNewPasswordEdit;
    @BindView(R.id.confirmPassword)
    EditText mConfirmPasswordEdit;

    /**
     * Written just before each request, so it holds the last submitted new password when
     * onPasswordSuccess runs.
     */
    private String newPassword;

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alter_password;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.alter_password));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.commit)
    public void onViewClick(View view) {
        // All three values are trimmed, so leading and trailing spaces never count toward the
        // length or the match.
        String oldPsw = mOldPasswordEdit.getText().toString().trim();
        String newPsw = mNewPasswordEdit.getText().toString().trim();
        String confirmPsw = mConfirmPasswordEdit.getText().toString().trim();
        UserBean user = App.getInstance().getCurrentUser();
        if (StringUtils.isEmpty(oldPsw)) {
            showToastRes(R.string.enter_old_pass_word);
        } else if (StringUtils.isEmpty(newPsw)) {
            showToastRes(R.string.enter_new_pass_word);
        } else if (newPsw.length() > 20 || newPsw.length() < 6) {
            showToastRes(R.string.password_error);
        } else if (!newPsw.equals(confirmPsw)) {
            showToastRes(R.string.password_not_same);
        } else if (user != null) {
            Map<String, String> params = new HashMap<>();
            params.put("pmuid", user.getPmuid());
            params.put("mobile", user.getMobile());
            params.put("oldPass", oldPsw);
            params.put("newPass", newPsw);
            newPassword = newPsw;
            presenter.changePassword(params, 2);
        }
    }

    @Override
    public void onPasswordSuccess(String result) {
        // runOnUiThread lets the reply come from any thread before the toast and finish touch the
        // screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The stored password is what the next start logs in with.
                if (!StringUtils.isEmpty(AppUtils.getMmkv().getString("Password", ""))) {
                    AppUtils.getMmkv().putString("Password", newPassword);
                }
                showToastRes(R.string.alter_password_ok);
                finish();
            }
        });
    }

    @Override
    public void onError(final String error) {
        // Same thread hop as the success path; the screen stays open so the user can try again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(error);
            }
        });
    }
}
