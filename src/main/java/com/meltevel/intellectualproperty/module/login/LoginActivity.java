/*
 * Login screen that validates the account and password, sends them through LoginPresenter, and on
 * success marks the user logged in, stores the credentials in MMKV and opens MainActivity. Replies
 * come back through LoginView. onError either shows the message through the handler or, for code
 * "9", opens FindPasswordActivity on path 1 and waits for request code 1. The forgot-password link
 * opens the same activity on path 2. The loading dialog is static and shared by showLoading and
 * dismissLoading, and EventBus sends an account back to prefill the field.
 */
package com.meltevel.intellectualproperty.module.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltevel.community.common.util.LogUtils;
import com.meltevel.community.common.util.Utils;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.config.InitLoginCompatible;
import com.meltevel.intellectualproperty.manager.ActivityStack;
import com.meltevel.intellectualproperty.greendao.entity.Punit;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A login screen that offers login via account/password.
 */
public class LoginActivity extends AppCompatActivity implements LoginView {
    @BindView(R.id.account)
    EditText mAccountEdit;
    @BindView(R.id.password)
    EditText mPasswordEdit;
    @BindView(R.id.passwordVisible)
    CheckBox mPasswordVisibleCheckBox;
    @BindView(R.id.agree)
    TextView mAgreeText;

    private LoginPresenter loginPresenter;
    /**
     * Reused across login attempts; each attempt overwrites the same four keys.
     */
    private HashMap<String, String> params;
    /**
     * Set only when a login request is sent, and saved as "Account" in onSuccess.
     */
    private String account;
    /**
     * Appended to both FindPasswordActivity routes and sent as the punitId login parameter.
     */
    private String punitId;
    /**
     * Static so the static dismissLoading can reach it. showLoading creates it lazily and
     * onDestroy resets it to null.
     */
    private static LoadingDialog loadingDialog;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String message = (String) msg.obj;
                    dismissLoading();
                    Toaster.showToast(LoginActivity.this, message);
                    break;
                case 2:
                    String tip = (String) msg.obj;
                    Toaster.showToast(LoginActivity.this, tip);
                    break;
            }
        }
    };

    /**
     * The null check covers calls made before showLoading or after onDestroy.
     */
    private static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void initStatusBar() {
        StatusBarUtils.applyStatusBarDefault(this);
        StatusBarUtils.setStatusBarDefault(this);
        StatusBarUtils.setStatusBarPadding(this, findViewById(R.id.top));
    }


    @OnClick({R.id.forgetPassword, R.id.login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetPassword:
                // Path 2 followed by punitId. The trimmed account is attached only when it is
                // non-empty, so the next screen can prefill it.
                RouteRequest forget = Router.build("activity://FindPasswordActivity/2," + punitId);
                String account = mAccountEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(account)) {
                    forget.withString("account", account);
                }
                // Request code 0; onActivityResult acts only on request code 1, so this result is
                // not handled there.
                forget.forResult(LoginActivity.this, 0);
                forget.open();
                break;
            case R.id.login:
                attemptLogin();
                break;
        }
    }

    /**
     * Validates the login form and starts the login request.
     * If there are form errors (missing fields, invalid password length), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        // Checks run in order, so an empty account is reported before an empty password. The
        // trimmed password must be 6 to 20 characters long; for example, a 5-character password
        // shows password_error and sends nothing.
        String phone = mAccountEdit.getText().toString().trim();
        String password = mPasswordEdit.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            Toaster.showToast(this, R.string.account_null);
        } else if (StringUtils.isEmpty(password)) {
            Toaster.showToast(LoginActivity.this, R.string.password_null);
        } else if (password.length() > 20 || password.length() < 6) {
            Toaster.showToast(LoginActivity.this, R.string.password_error);
        } else {
            // The dialog is shown before the connectivity check, so when offline it is dismissed
            // right after and net_unavailable is shown instead.
            showLoading();
            account = phone;
            params.put("mobile", phone);
            params.put("password", password);
            // Always sent as the fixed string "1".
            params.put("platform", "1");
            params.put("punitId", punitId);
            // Connectivity is checked against the application object from Utils.getApp, not
            // against this activity.
            if (NetworkUtils.isNetworkAvailable(Utils.getApp())) {
                loginPresenter.login(params);
            } else {
                dismissLoading();
                Toaster.showToast(LoginActivity.this, R.string.net_unavailable);
            }
            LogUtil.error("点击登录 ----------------------->  ");
        }
    }

    /**
     * Builds the agreement line from four spannable parts. The two bracketed titles get
     * ClickableSpans that open WebViewExActivity with AppConfig.protocolUrl or
     * AppConfig.policyUrl.
     */
    private void initAgreement() {
        // 设置可点击文本
        SpannableString agreePrefix = new SpannableString("登录即代表您已同意我们的");
        SpannableString serviceAgreement = new SpannableString("《服务协议》");
        SpannableString conjunction = new SpannableString("和");
        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        serviceAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RouteRequest webRequest = Router.build("activity://WebViewExActivity");
                webRequest.withString("url", AppConfig.protocolUrl);
                webRequest.open();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.app_bt_normal));       //设置文字颜色
                ds.setUnderlineText(true);      //设置下划线

            }
        }, 0, serviceAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RouteRequest webRequest = Router.build("activity://WebViewExActivity");
                webRequest.withString("url", AppConfig.policyUrl);
                webRequest.open();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.app_bt_normal));       //设置文字颜色
                ds.setUnderlineText(true);      //设置下划线

            }
        }, 0, serviceAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreeText.append(agreePrefix);
        mAgreeText.append(serviceAgreement);
        mAgreeText.append(conjunction);
        mAgreeText.append(privacyPolicy);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        mAgreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The dialog is created once and reused for later attempts. Unlike the callback dialogs it can
     * be closed with back or an outside touch, which hides it without stopping the request.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.logining));
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        loadingDialog.show();
    }

    /**
     * Besides the toggle, it marks the page as visited through SpUtils and shows any "data" intent
     * extra as a toast.
     */
    public void initPasswordToggle() {
        SpUtils.markPageVisited();
        try {
            if (getIntent().hasExtra("data")) {
                Toaster.showToast(LoginActivity.this, getIntent().getStringExtra("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            mPasswordVisibleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // The caret position is saved before setInputType and restored after, so the
                    // cursor stays where the user left it.
                    int pos = mPasswordEdit.getSelectionStart();
                    // Unchecked shows the password as plain text; checked masks it.
                    if (!isChecked) {
                        mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    mPasswordEdit.setSelection(pos);
                }
            });

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_none, R.anim.activity_none);
        setContentView(R.layout.activity_login);
        // Binding must come before initView, initPasswordToggle and initAgreement, because all
        // three use the bound views.
        ButterKnife.bind(this);
        ActivityStack.getInstance().add(this);
        EventBus.getDefault().register(this);
        // State stays NotLogin until onSuccess, or onActivityResult with an activation result,
        // sets it to Logged.
        InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.NotLogin);
        initView();
        initStatusBar();
        initPasswordToggle();
        initAgreement();
    }

    public void initView() {
        params = new HashMap<>();
        // This activity serves as both the context and the LoginView.
        loginPresenter = new LoginPresenter(LoginActivity.this, this);
        // An account passed in as "loginAccount" prefills the field; an empty string is ignored.
        if (getIntent() != null && getIntent().hasExtra("loginAccount")) {
            String loginAccount = getIntent().getStringExtra("loginAccount");
            if (!TextUtils.isEmpty(loginAccount)) {
                mAccountEdit.setText(loginAccount);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("请求码-----" + requestCode + "返回码--------" + resultCode);
        // Request code 1 comes from the activation route opened in onError. Result code 2 counts
        // as a finished login and goes straight to MainActivity, without the MMKV writes that
        // onSuccess makes.
        if (1 == requestCode) {
            if (resultCode == 2) {
                LogUtils.log("激活成功------------------------------------------");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.Logged);
                        dismissLoading();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        LoginActivity.this.finish();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared because the field is static and the dialog was built with this activity; the
        // next instance creates a fresh one.
        loadingDialog = null;
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onError(String error) {
        if ("9".equals(error)) { //账号未激活
            dismissLoading();
            // The dialog is dismissed first, then the tip is posted as message 2 and the
            // activation screen opens with request code 1, so onActivityResult can complete the
            // login.
            handler.obtainMessage(2, getString(R.string.active_accout)).sendToTarget();
            RouteRequest activeAccount = Router.build("activity://FindPasswordActivity/1," + punitId);
            String account = mAccountEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(account)) {
                activeAccount.withString("account", account);
            }
            activeAccount.forResult(LoginActivity.this, 1);
            activeAccount.open();
        } else {
            // Any other error goes through message 1, which dismisses the dialog and shows the
            // text on the handler's main-thread looper.
            handler.obtainMessage(1, error).sendToTarget();
        }
    }

    @Override
    public void onSuccess(List<Punit> punit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.Logged);
                dismissLoading();
                // Writes the Logged flag, the account saved in attemptLogin and the current
                // password text to MMKV before finishing.
                AppUtils.getMmkv().putBoolean("Logged", true);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                AppUtils.getMmkv().putString("Account", account);
                AppUtils.getMmkv().putString("Password", mPasswordEdit.getText().toString());
                LoginActivity.this.finish();
            }
        });
    }

    /**
     * Runs on the main thread. For FIND_PS_OK the event data is cast to String and placed in the
     * account field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEvent baseEvent) {
        if (baseEvent.getType().equals(Event.FIND_PS_OK)) {
            String account = (String) baseEvent.getData();
            mAccountEdit.setText(account);
        }

    }

}
