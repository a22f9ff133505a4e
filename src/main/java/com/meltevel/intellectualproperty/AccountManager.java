/*
 * Ends a user session on the device. logout clears login state, preferences, stored credentials,
 * the push alias and the local greenDAO tables. logoutAndCleanPush first ends any call, optionally
 * drops the push token and clears the server unread count, then logs out and zeroes the launcher
 * badge. kickToLogin and logoutFromActivity build on it to close open screens and reopen the login
 * page with the saved account prefilled.
 */
package com.meltevel.intellectualproperty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.meltevel.community.common.util.ActivityStackUtils;
import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.config.InitLoginCompatible;
import com.meltevel.intellectualproperty.backlog.presenter.UnreadClearer;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.manager.ActivityStack;
import com.meltevel.intellectualproperty.module.login.LoginActivity;
import com.meltevel.intellectualproperty.push.PushManager;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.intellectualproperty.utils.BadgeUtils;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.ThreadPoolUtils;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;
import app.push.RongCallHelper;

import org.android.agoo.huawei.HMSConfigManager;

public class AccountManager {

    /**
     * 清理个人账号数据
     */
    public static void logout(Context context, boolean cleanAllSignRecord) {
        // Marking NotLogin first matters because SplashActivity routes a NotLogin state straight
        // to the login page.
        InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.NotLogin); // 状态
        SpUtils.clear();
        MMKV mmkv = AppUtils.getMmkv();
        // Only the login flag and password are removed. The saved Account survives, so the login
        // page can prefill it afterwards.
        mmkv.remove("Logged");
        mmkv.remove("Password");
        // The current user is read from the user table, so the alias must be removed before that
        // table is cleared below.
        UserBean userBean = App.getInstance().getCurrentUser();
        if (userBean != null // 清理 Push Alias
                && !StringUtils.isEmpty(userBean.getAlias())
                && !StringUtils.isEmpty(userBean.getAliasType())) {
            PushManager.removeAlias(context, userBean.getAlias(), userBean.getAliasType());
        }
        App.getInstance().getDaoSession().getPatrolStaticonDao().deleteAll();
        App.getInstance().getDaoSession().getPatrolDeviceDao().deleteAll();
        App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
        App.getInstance().getDaoSession().getPatrolStationBeanDao().deleteAll();
        App.getInstance().getDaoSession().getPatrolPointDBDao().deleteAll();
        // Sign records are kept unless asked. For example, kickToLogin passes false while
        // logoutFromActivity passes true.
        if (cleanAllSignRecord) {
            App.getInstance().getDaoSession().getPatrolSignRecordDBDao().deleteAll(); // 清数据库记录数据
        }
    }

    /**
     * 清理个人账号数据和Push数据
     */
    public static void logoutAndCleanPush(Context context, boolean cleanAllSignRecord, boolean cleanPush) {
        RongCallHelper.endCall(false);
        // The unread count is cleared on the server while the user row still names the account.
        if (cleanPush) {
            // HW
            HMSConfigManager.getInstance().cleanToken();
            new UnreadClearer(context).clearUnread();
        }
        logout(context, cleanAllSignRecord);
        BadgeUtils.setBadgeCount(context, 0);
    }

    /**
     * 退出登录并跳转登录页
     */
    public static void kickToLogin(Context context, String message, boolean cleanPushData) {
        // Returning early also skips all clearing, so no data is removed when login is already
        // showing.
        if (ActivityStackUtils.getTopActivity() instanceof LoginActivity) { // 不在登录页才会跳转登录页
            return;
        }
        logoutAndCleanPush(context, false, cleanPushData);
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent();
        intent.setClass(Utils.getApp(), LoginActivity.class);
        intent.putExtra("loginAccount", AppUtils.getMmkv().getString("Account", ""));
        // NEW_TASK lets the intent start from a non-activity context, such as the application
        // context used for setClass.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", StringUtils.isEmpty(message) ? context.getString(R.string.login_other) : message);
        launchInPmanage(context, intent);
    }

    /**
     * 从某个界面登出
     */
    public static void logoutFromActivity(final Activity activity) {
        // Logout runs on a pool thread. finishOtherActivities spares the calling activity's class,
        // so the caller is finished only after the login route has been opened.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                logoutAndCleanPush(activity, true, true);
                String mobile = AppUtils.getMmkv().getString("Account", "");
                ActivityStackUtils.finishOtherActivities(activity.getClass());
                RouteRequest request = Router.build("activity://LoginActivity");
                request.withString("loginAccount", mobile);
                request.open();
                activity.finish();
            }
        });
    }

    /**
     * Starts the intent directly when the app process is running. Otherwise it starts the
     * package's launch activity with the login intent on top, so login sits above the main entry
     * in the new task.
     */
    private static void launchInPmanage(Context context, final Intent intent) {
        if (SystemUtils.isProcessRunning(context, context.getPackageName())) {
            context.startActivity(intent);
        } else { // 应用没启动，先启动
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()); // 应用的主activity
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(new Intent[]{launchIntent, intent});
        }
    }
}
