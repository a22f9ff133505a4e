/*
 * Tests call the handlers installed on the push agent singleton directly with a hand-built
 * UMessage, then check what Robolectric recorded on the application: the screens started, the MMKV
 * sign-in flag, the current user and the events posted to the default EventBus. message() builds
 * the JSON that the UMessage constructor parses, and the handlers read their command from its
 * custom field. startedScreens() drains the queue of started activities. Handlers that post work
 * to the main thread need the main looper idled before anything is checked.
 */
package com.meltevel.intellectualproperty.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.login.LoginActivity;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Push as the app's start sets it up (startup/PushInitTask): a tapped notification opens the screen its
 * command names, a sign-out notification sends the user back to the login screen, and a pass-through
 * message that the menus changed asks for the permissions again.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
    }

    /**
     * The body carries the shown text and the custom JSON whose cmd picks the action; msg_id,
     * title and display_type are fixed because no test reads them.
     */
    private static UMessage message(String text, String custom) throws Exception {
        JSONObject body = new JSONObject().put("text", text).put("title", "物业管家").put("custom", custom)
                .put("after_open", "go_app");
        return new UMessage(new JSONObject().put("msg_id", "m1").put("display_type", "notification").put("body", body));
    }

    /**
     * Each getNextStartedActivity call removes the intent it returns, so the loop ends at the
     * first null and a second call to this method finds nothing.
     */
    private List<Intent> startedScreens() {
        List<Intent> started = new ArrayList<>();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.add(next);
        }
        return started;
    }

    @Test
    public void tappedWorkOrderNotificationOpensTheWorkOrder() throws Exception {
        UmengNotificationClickHandler onTap = (UmengNotificationClickHandler) PushAgent.getInstance(app).getNotificationClickHandler();
        // launchApp is called directly with the message, so no notification view is involved.
        onTap.launchApp(app, message("您有新的工单", "{\"cmd\":\"jobDetail\",\"data\":{\"jobId\":\"27\",\"punitId\":\"1\"}}"));

        Intent workOrder = null;
        for (Intent started : startedScreens()) {
            if (JobDetailActivity.class.getName().equals(started.getComponent().getClassName())) workOrder = started;
        }
        // The jobId from the command's data arrives under the extra "Id", while punitId keeps its
        // name.
        assertEquals("27", workOrder.getStringExtra("Id"));
        assertEquals("1", workOrder.getStringExtra("punitId"));
    }

    @Test
    public void signOutNotificationSendsTheUserToLogin() throws Exception {
        AppUtils.getMmkv().putBoolean("Logged", true);
        AppUtils.getMmkv().putString("Account", "13800000001");
        UserBean user = new UserBean();
        user.setPmuid("101");
        user.setMobile("13800000001");
        app.getDaoSession().getUserBeanDao().insert(user);

        UmengMessageHandler handler = (UmengMessageHandler) PushAgent.getInstance(app).getMessageHandler();
        handler.dealWithNotificationMessage(app, message("您的账号已在其他设备登录", "{\"cmd\":\"accountSignOut\"}"));
        // Runs whatever the handler posted to the main thread before the started screens and the
        // stored state are read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = null;
        for (Intent started : startedScreens()) {
            if (LoginActivity.class.getName().equals(started.getComponent().getClassName())) login = started;
        }
        // The notification text reaches the login screen as "data" and the stored account as
        // "loginAccount".
        assertEquals("您的账号已在其他设备登录", login.getStringExtra("data"));
        assertEquals("13800000001", login.getStringExtra("loginAccount"));
        assertFalse(AppUtils.getMmkv().getBoolean("Logged", false));
        assertNull(app.getCurrentUser());
    }

    public static class EventLog {
        final List<Event> events = new ArrayList<>();

        @Subscribe
        public void onEvent(BaseEvent event) {
            events.add(event.getType());
        }
    }

    @Test
    public void menuChangeMessageAsksForThePermissionsAgain() throws Exception {
        EventLog log = new EventLog();
        EventBus.getDefault().register(log);
        // Unregistering in finally keeps a failed assertion from leaving this log subscribed to
        // the shared default bus for later tests.
        try {
            UmengMessageHandler handler = (UmengMessageHandler) PushAgent.getInstance(app).getMessageHandler();
            // A pass-through message: its text is empty and only the cmd in custom matters.
            handler.dealWithCustomMessage(app, message("", "{\"cmd\":\"menuChange\"}"));
            shadowOf(Looper.getMainLooper()).idle();

            // contains rather than equals, so other events posted along with REQUEST_AUTH do not
            // fail the test.
            assertTrue(log.events.contains(Event.REQUEST_AUTH));
        } finally {
            EventBus.getDefault().unregister(log);
        }
    }
}
