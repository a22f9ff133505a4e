/*
 * Launch screen that decides where the user goes next. init migrates stored login data, then
 * checkLoginState picks a target: 1 opens login, and 2 opens main or login depending on the shared
 * login state. An offline launch with a stored user enters main marked Offline. Otherwise an
 * auto-login starts, and navigation runs one second later through the handler. A notification
 * click parsed in onMessage is stored, and gotoMain forwards it to MainActivity.
 */
package com.meltevel.intellectualproperty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meltevel.community.common.util.NetworkUtils;
import com.meltevel.intellectualproperty.config.InitLoginCompatible;
import com.meltevel.intellectualproperty.config.LoginDataMigrator;
import com.meltevel.intellectualproperty.login.presenter.LoginPresenter;
import com.meltevel.intellectualproperty.login.view.AutoLoginView;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.launchstarter.LaunchTimer;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import io.rong.common.rlog.RLog;

import org.json.JSONObject;

public class SplashActivity extends UmengNotifyClickActivity {

    private AutoLoginView loginPresenter;
    private int targetState;
    /**
     * Any message leads to navigateByState. onDestroy clears and nulls the handler so no delayed
     * navigation fires after destruction.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            navigateByState();
        }
    };
    private UMessage pushMessage;

    private boolean tryAutoLogin() {
        // A stored true value, or no stored value, makes the launch log out without clearing sign
        // records and open login.
        if(AppUtils.getMmkv().getBoolean("450_ReLogin", true)) {
            AccountManager.logout(this, false);
            gotoLogin();
            return true;
        }
        return false;
    }

    private void navigateByState() {
        // Guards both the delayed handler call and calls made after this activity already
        // finished.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (targetState) {
            case 1:
                gotoLogin();
                break;
            case 2:
                // A LoginFailure state clears session and push data and reopens login with the
                // saved account. NotLogin opens login plainly. Any other state, such as Logged or
                // Offline, enters main.
                if (InitLoginCompatible.getInstance().getState() == InitLoginCompatible.State.LoginFailure) {
                    AccountManager.logoutAndCleanPush(this, false, true);
                    String mobile = AppUtils.getMmkv().getString("Account", "");
                    RouteRequest request = Router.build("activity://LoginActivity");
                    request.withString("loginAccount", mobile);
                    request.open();
                    finish();
                } else if (InitLoginCompatible.getInstance().getState() == InitLoginCompatible.State.NotLogin) {
                    gotoLogin();
                } else {
                    gotoMain();
                }
                break;
            default:
                break;
        }
        LaunchTimer.endTrace(SplashActivity.class);
    }

    private void checkLoginState() {
        // tryAutoLogin already opened login and called finish, so the navigateByState call below
        // returns at its isFinishing check.
        if (tryAutoLogin()) { // 闪屏 -> 登录
            targetState = 1;
            navigateByState();
            return;
        }
        if (!AppUtils.getMmkv().getBoolean("Logged", false)) { // 未登录标记
            targetState = 1;
            navigateByState();
        } else if (InitLoginCompatible.getInstance().getState() == InitLoginCompatible.State.Logged
                && App.getInstance().getCurrentUser() != null) { // 启动时已处于登录态
            targetState = 2;
            navigateByState();
        } else if (!NetworkUtils.isConnected()
                && App.getInstance().getCurrentUser() != null) { // 闪屏 -> 离线可进
            targetState = 2;
            // Recording Offline before navigating sends navigateByState to its final branch, which
            // enters main.
            InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.Offline);
            navigateByState();
        } else { // 自动登录，1 秒后跳转
            // The target is fixed now, but the choice between main and login waits one second. It
            // then reads whatever login state the auto-login has reached by that moment.
            targetState = 2;
            loginPresenter = new LoginPresenter(this);
            loginPresenter.autoLogin();
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void gotoLogin() {
        Router.open(this, "activity://LoginActivity");
        finish();
    }

    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Push fields are added only when onMessage stored a parsed notification.
        if (pushMessage != null) {
            intent.putExtra("custom", pushMessage.custom);
            intent.putExtra("text", pushMessage.text);
        }
        startActivity(intent);
        finish();
    }

    public void init() {
        // Stored login data is migrated before checkLoginState reads the flags and user.
        LoginDataMigrator.migrate(this);
        checkLoginState();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchTimer.startTrace(SplashActivity.class);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.applyStatusBarDefault(this);
        StatusBarUtils.setStatusBarDefault(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A presenter exists only when the auto-login branch ran.
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // Any failure while parsing the body is swallowed, leaving pushMessage unset, so main
        // starts without push extras.
        try {
            String notificationBody = "";
            if (intent != null) {
                notificationBody = intent.getStringExtra("body");
            }
            RLog.d("SplashActivity", "onMessage body: " + notificationBody);
            if (!TextUtils.isEmpty(notificationBody)) {
                JSONObject msgJson = new JSONObject(notificationBody);
                pushMessage = new UMessage(msgJson);
            }
        } catch (Exception e) {
        }
    }

}
