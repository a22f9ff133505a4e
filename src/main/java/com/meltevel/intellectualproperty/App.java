/*
 * Application class holding process-wide state: the singleton instance, a main-thread Handler, the
 * greenDAO session, and lazily created auth config and app data. onCreate records the instance and
 * registers startup tasks with TaskDispatcher, then waits for them. The session is only set
 * through setDaoSession, and getCurrentUser needs it set. The current user is the first row of the
 * user table, and connectRong uses its Rong token to open the IM connection.
 */
package com.meltevel.intellectualproperty;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.meltevel.call.rtc2.callback.ConnectListener;
import com.meltevel.community.common.util.LogUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.bean.AppDataBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.gen.DaoSession;
import com.meltevel.intellectualproperty.startup.ArchitectureInitTask;
import com.meltevel.intellectualproperty.startup.BaiduMapInitTask;
import com.meltevel.intellectualproperty.startup.BuglyInitTask;
import com.meltevel.intellectualproperty.startup.CommunityInitTask;
import com.meltevel.intellectualproperty.startup.ComponentInitTask;
import com.meltevel.intellectualproperty.startup.ConfigInitTask;
import com.meltevel.intellectualproperty.startup.DatabaseInitTask;
import com.meltevel.intellectualproperty.startup.ImageLoaderInitTask;
import com.meltevel.intellectualproperty.startup.MobSdkInitTask;
import com.meltevel.intellectualproperty.startup.PushInitTask;
import com.meltevel.intellectualproperty.startup.ShareInitTask;
import com.meltevel.intellectualproperty.startup.SwipeBackInitTask;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.launchstarter.LaunchTimer;
import com.meltevel.launchstarter.TaskDispatcher;

import app.push.RongCallHelper;

import io.rong.imlib.RongIMClient;

import java.util.List;

public class App extends Application {

    private static Handler mainHandler;
    private static App instance;

    private DaoSession daoSession;

    private AuthConfig authConfig;
    private AppDataBean appData;

    /**
     * Clears only the guard table, unlike AccountManager.logout, which clears the user and patrol
     * tables.
     */
    public static void clearUserData() {
        App.getInstance().getDaoSession().getGuardBeanDao().deleteAll();
    }

    /**
     * Normally returns the instance recorded in onCreate. The lazy branch runs only when called
     * before onCreate.
     */
    public static App getInstance() {
        if (instance == null) {
            synchronized (App.class) {
                if (instance == null) {
                    instance = new App();
                }
            }
        }
        return instance;
    }

    /**
     * Created on first call and bound to the main looper, so anything posted from any thread runs
     * on the UI thread.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // when the startup tasks run.
        MultiDex.install(base);
    }

    /**
     * Connects to Rong IM with the stored user's token and mobile. Without a user or a token it
     * only logs and returns, and any exception thrown while starting is caught and logged.
     */
    public void connectRong(final Context context) {
        try {
            final UserBean userBean = getCurrentUser();
            if (userBean == null) {
                LogUtils.logError("Rong 连接融云失败，当前用户没有登录");
                return;
            }
            final String token = userBean.getRyToken();
            if (StringUtils.isEmpty(token)) {
                LogUtils.logError("Rong 连接融云失败，Token为空");
                return;
            }
            LogUtils.log("Rong 开始连接，Mobile: " + userBean.getMobile());
            RongCallHelper.connect(token, userBean.getMobile(), new ConnectListener() {
                        @Override
                        public void onTokenIncorrect() {
                            LogUtils.log("Rong 融云连接失败，Token无效");
                            Toaster.showToast(context, "R Token incorrect");
                        }

                        @Override
                        public void onConnectError(RongIMClient.ConnectionErrorCode errorCode) {
                            LogUtils.log("Rong 融云连接错误，errorCode: " + errorCode);
                            if (errorCode != null) {
                                // Redirect and socket-not-created errors are only logged; every
                                // other non-null error code also shows a toast.
                                if (errorCode.getValue() != RongIMClient.ErrorCode.RC_CONN_REDIRECTED.getValue()
                                        && errorCode.getValue() != RongIMClient.ErrorCode.RC_SOCKET_NOT_CREATED.getValue()) {
                                    Toaster.showToast(context, "Rong connect error，" + errorCode);
                                }
                            }
                        }

                        @Override
                        public void onSuccess(String s) {
                            LogUtils.log("Rong 融云连接成功，message: " + s);
                        }
                    });
        } catch (Exception e) {
            LogUtils.logError("Rong 连接融云异常: " + e);
            e.printStackTrace();
        }
    }

    public AppDataBean getAppData() {
        // Created on first use, so this never returns null.
        if (appData == null) {
            appData = new AppDataBean();
        }
        return appData;
    }

    public AuthConfig getAuthConfig() {
        if (authConfig == null) {
            authConfig = new AuthConfig();
        }
        return authConfig;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public UserBean getCurrentUser() {
        // An unfiltered query over the user table whose first row is treated as the logged-in
        // user. An empty table yields null.
        List<UserBean> list = getDaoSession().getUserBeanDao().queryBuilder().build().list();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Replaces authConfig with the JSON stored under accountConfig, then calls injectMap on the
     * parsed object. A present but empty value returns null and leaves the field untouched. A
     * missing key, or an exception while parsing, returns the current field, which may itself be
     * null.
     */
    public AuthConfig loadAuthConfig() {
        if (SpUtils.contains("accountConfig")) {
            String authConfigStr = SpUtils.get("accountConfig", "").toString();
            if (StringUtils.isEmpty(authConfigStr)) {
                return null;
            }
            try {
                this.authConfig = JSON.parseObject(authConfigStr, AuthConfig.class);
                authConfig.injectMap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return authConfig;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any task is added, so tasks that call getInstance receive this object rather
        // than a lazily built one.
        instance = this;
        LaunchTimer.startTrace(App.class);
        TaskDispatcher.init(this);
        TaskDispatcher starter = TaskDispatcher.getInstance();
        starter.addTask(new CommunityInitTask(this));
        starter.addTask(new ConfigInitTask(this));
        starter.addTask(new BaiduMapInitTask(this));
        starter.addTask(new ComponentInitTask());
        starter.addTask(new BuglyInitTask(this));
        starter.addTask(new DatabaseInitTask(this));
        starter.addTask(new ImageLoaderInitTask(this));
        starter.addTask(new MobSdkInitTask(this));
        starter.addTask(new ShareInitTask(this));
        starter.addTask(new PushInitTask(this));
        starter.addTask(new ArchitectureInitTask(this));
        starter.addTask(new SwipeBackInitTask(this));
        // start runs the registered tasks, and onCreate does not return, nor does the launch trace
        // end, until await returns.
        starter.start();
        starter.await();
        LaunchTimer.endTrace(App.class);
    }
}
