/*
 * Configures Umeng push for the application and relays its messages to a PushMessageCallback. init
 * sets up the SDK and the notification behaviour, and installs a message handler. It then starts
 * device registration, which retries itself on failure, and registers the vendor push channels.
 * Custom messages are moved to the main thread before the callback runs. Notification messages get
 * the SDK's default handling first. The other static methods install click handlers, bind or
 * unbind aliases, request notification permission where Heytap push is supported, and trigger an
 * HMS Core update when SealNotificationReceiver has flagged one.
 */
package com.meltevel.intellectualproperty.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meltevel.call.receiver.SealNotificationReceiver;
import com.heytap.msp.push.HeytapPushManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import io.rong.push.RongPushClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegister;

public class PushManager {
    /**
     * callback may be null: both handler paths check it before each use, so passing null leaves
     * only the SDK's default handling and the click tracking.
     */
    public static void init(final Application application, int logLevel, String resourcePackageName, final PushMessageCallback callback) {
        //初始化SDK
        UMConfigure.init(application,
                "YOUR_UMENG_APP_KEY",
                "ccsn360",
                logLevel,
                "YOUR_UMENG_MESSAGE_SECRET");
        //设置打印日志
        UMConfigure.setLogEnabled(true);
        PushAgent.getInstance(application).setNotificationPlaySound(0);
        PushAgent.getInstance(application).setNotificationPlayLights(0);
        PushAgent.getInstance(application).setNotificationPlayVibrate(0);
        PushAgent.getInstance(application).setResourcePackageName(resourcePackageName);
        PushAgent.getInstance(application).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posting to the main looper makes the callback and the tracking run on the main
                // thread whatever thread delivered the message, so onCustomMessage may touch
                // views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCustomMessage(context, msg);
                        }
                        // Every custom message is recorded as clicked right after delivery, even
                        // when callback is null.
                        UTrack.getInstance(application).trackMsgClick(msg);
                    }
                });
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // The super call runs first, so the SDK handles the notification before the
                // callback is told. Unlike custom messages, this callback runs on the delivering
                // thread.
                super.dealWithNotificationMessage(context, msg);
                if (callback!=null){
                    callback.onNotificationMessage(context,msg);
                }
            }
        });

        // Registration is started without waiting for its result; the vendor registrations below
        // proceed at once.
        registerDevice(application);
        //华为推送注册
        HuaWeiRegister.register(application);
        //小米推送注册
        MiPushRegister.register(application, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
        HeytapPushManager.init(application, false);

        //oppo推送注册
        OppoRegister.register(application,
                "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(application);
    }

    private static final int MAX_REGISTER_RETRIES = 5;
    private static final long REGISTER_RETRY_BASE_DELAY_MS = 5000L;
    /**
     * Counts consecutive failed registrations across all attempts and is shared by every retry.
     */
    private static volatile int registerRetries = 0;

    private static void registerDevice(final Context context) {
        // On failure, registration is requested again from the failure callback after a growing
        // delay, up to MAX_REGISTER_RETRIES times; a success resets the count.
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // A success at any point resets the count, so a later failure starts again from
                // the shortest delay.
                registerRetries = 0;
                String message = "推送注册成功，DeviceToken: " + deviceToken;
            }

            @Override
            public void onFailure(String code, String msg) {
                String message = "推送注册失败: " + code + ", " + msg;
                Log.e("PushAs", message);
                if (registerRetries < MAX_REGISTER_RETRIES) {
                    // The delay doubles per failure: 5000 << 0 is 5 s, then 10, 20, 40 and 80 s.
                    // After the fifth retry fails, registerRetries is 5 and nothing more is
                    // scheduled, giving six attempts in all.
                    long delay = REGISTER_RETRY_BASE_DELAY_MS << registerRetries;
                    registerRetries++;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            registerDevice(context);
                        }
                    }, delay);
                }
            }
        });
    }

    public static void setClickHandler(Context context, UmengNotificationClickHandler clickHandler) {
        // Sets the handler on the same PushAgent instance that init configures.
        PushAgent.getInstance(context).setNotificationClickHandler(clickHandler);
    }

    public static void initPushChannel(Context context) {
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.requestNotificationPermission();
        }
    }

    /**
     * needUpdate is a static flag on SealNotificationReceiver. Clearing it before
     * resolveHMSCoreUpdate makes the update run at most once each time the flag is set, even if
     * several activities call this.
     */
    public static void checkHmsCoreUpdate(Activity activity) {
        //如果提示用户去升级华为推送，则进行升级
        if (SealNotificationReceiver.needUpdate) {
            SealNotificationReceiver.needUpdate = false;
            RongPushClient.resolveHMSCoreUpdate(activity);
        }
    }

    /**
     * 设置别名
     *
     * @param alias     别名
     * @param aliasType 别名类型
     */
    public static void setAlias(Context context, String alias, String aliasType) {
        // The caller gets no result; success is silent and a failure is only logged under PushAs.
        PushAgent.getInstance(context).setAlias(alias, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String message) {
                if (!success) {
                    Log.e("PushAs", "推送设置别名失败, Message: " + message);
                }
            }
        });
    }

    /**
     * 移除别名
     *
     * @param alias     别名
     * @param aliasType 别名类型
     */
    public static void removeAlias(Context context, String alias, String aliasType) {
        // As with setAlias, a failure is only logged.
        PushAgent.getInstance(context).deleteAlias(alias, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String message) {
                if (!success) {
                    Log.e("PushAs", "推送清除别名失败, Message: " + message);
                }
            }
        });
    }

}
