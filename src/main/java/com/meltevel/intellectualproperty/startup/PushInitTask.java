/*
 * Sets up push handling after CommunityInitTask. PushManager.init gets a callback that routes
 * notification messages to NotificationHandler and custom messages to CustomMessageHandler, then a
 * click handler reacts to tapped notifications, and CallUtils is initialised last.
 */
package com.meltevel.intellectualproperty.startup;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meltevel.call.util.CallUtils;
import com.meltevel.intellectualproperty.bean.message.PushMessage;
import com.meltevel.intellectualproperty.h.CustomMessageHandler;
import com.meltevel.intellectualproperty.h.NotificationHandler;
import com.meltevel.intellectualproperty.push.PushManager;
import com.meltevel.intellectualproperty.push.PushMessageCallback;
import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 推送初始化
 * </pre>
 */
public class PushInitTask extends Task {

    private Application application;

    public PushInitTask(Application application) {
        this.application = application;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> classList = new ArrayList<>();
        classList.add(CommunityInitTask.class);
        return classList;
    }

    @Override
    public void run() {
        TaskTrace.begin(PushInitTask.class);

        // Each callback creates a new handler for every incoming message.
        PushManager.init(application, 1, "com.meltevel.intellectualproperty", new PushMessageCallback() {
            @Override
            public void onNotificationMessage(Context context, UMessage uMessage) {
                new NotificationHandler().handleNotification(context, uMessage);
            }

            @Override
            public void onCustomMessage(Context context, UMessage uMessage) {
                // Only the message's custom string reaches CustomMessageHandler; the context and
                // the other message fields are not passed on.
                new CustomMessageHandler().handleCustomMessage(uMessage.custom);
            }
        });

        PushManager.setClickHandler(application, new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                // The default launch runs first. The extra handling follows only for a non-null
                // message with a non-empty custom payload, so a tap on a message without custom
                // data just opens the app.
                super.launchApp(context, msg);
                if (msg != null && !TextUtils.isEmpty(msg.custom)) {
                    // Unlike onNotificationMessage, this path wraps only text and custom in a
                    // PushMessage and calls handlePushNotification, not handleNotification.
                    new NotificationHandler().handlePushNotification(context, new PushMessage(msg.text, msg.custom));
                }
            }
        });

        // CallUtils.init runs with the same application after both push handlers are registered.
        CallUtils.init(application);

        TaskTrace.end(PushInitTask.class);
    }

    @Override
    public boolean needWait() {
        return true;
    }
}
