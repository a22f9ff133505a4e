/*
 * Each test starts from a connected user and delivers incoming messages through
 * RongIMClient.receiveMessage. It judges the app by the screen it opens, the messages it sends,
 * and the notification, audio and toast state afterwards. receive posts a message and then idles
 * the main looper. ring adds the check that the call screen was started and builds that screen
 * from the started intent. lastSent reads back the newest message of a type sent to one peer.
 */
package com.meltevel.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meltevel.call.rtc2.RtcCallManager;
import com.meltevel.call.rtc2.callback.ConnectListener;
import com.meltevel.call.rtc2.message.CallAcceptOfVideoMessage;
import com.meltevel.call.rtc2.message.CallBusyMessage;
import com.meltevel.call.rtc2.message.CallHangupMessage;
import com.meltevel.call.rtc2.message.CallInviteConfirmMessage;
import com.meltevel.call.rtc2.message.CallInviteMessage;
import com.meltevel.call.rtc2.message.CmdOpenDoorMessage;
import com.meltevel.call.ui.CallActivity;
import com.meltevel.call.util.CallUtils;
import com.meltevel.call.util.PermissionUtil;
import com.meltevel.intellectualproperty.rc.rtc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.push.RongCallHelper;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * Video intercom as the app starts it (RongCallHelper.init at start, connect after login): a door station's call
 * rings on the call screen; answering joins the call's room and shows the station's video; the door is opened and
 * the call hung up from there. Then the rules: a hang-up while ringing closes the screen, a second call meanwhile is
 * answered busy, a call signalled in a text message is answered in text messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Maps the token used below to the user id the connect callback must report.
        RongIMClient.setAccounts(Collections.singletonMap("tok-102", "staff-102"));
        RongCallHelper.init(app);
        CallUtils.init(app);
        final String[] connected = new String[1];
        RongCallHelper.connect("tok-102", "13800000002", new ConnectListener() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onConnectError(RongIMClient.ConnectionErrorCode errorCode) {
            }

            @Override
            public void onSuccess(String userId) {
                connected[0] = userId;
            }
        });
        // The connect result arrives on the main looper, and idling runs the callback before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("staff-102", connected[0]);
        // Grants every permission PermissionUtil lists, so the call screen finds them already
        // held.
        shadowOf(app).grantPermissions(PermissionUtil.getRequiredPermissions());
    }

    private static void receive(String from, MessageContent content) {
        // The message is addressed to the connected user as a private chat, with the caller as
        // sender.
        Message message = Message.obtain("staff-102", Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId(from);
        message.setSentTime(System.currentTimeMillis());
        RongIMClient.receiveMessage(message, 0, false);
        // Idling runs whatever the receipt posted to the main thread, so callers can assert right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CallInviteMessage invite(String roomId) {
        CallInviteMessage invite = CallInviteMessage.obtain("邀请");
        // The "data" field holds a JSON string, not an object, because JSON.toJSONString quotes
        // and escapes the inner object. cname feeds the title and xiaoQuName the subtitle, as the
        // first test checks.
        invite.setExtra("{\"data\":" + JSON.toJSONString("{\"punitId\":\"1\",\"xiaoQuName\":\"示例小区\",\"cname\":\"1栋1单元门口机\","
                + "\"channelId\":3,\"is_call_control\":1,\"roomId\":\"" + roomId + "\"}") + "}");
        return invite;
    }

    private CallActivity ring(String from, String roomId) {
        receive(from, invite(roomId));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the call screen did not open", intent);
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the intent the app
        // sent.
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static <T> T lastSent(Class<T> type, String to) {
        List<Message> sent = RongIMClient.getSentMessages();
        // Walks backward so the newest match wins. It returns null when nothing of that type went
        // to that peer.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (type.isInstance(sent.get(i).getContent()) && to.equals(sent.get(i).getTargetId())) {
                return type.cast(sent.get(i).getContent());
            }
        }
        return null;
    }

    private static String text(CallActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void doorStationCallRingsIsAnsweredWithVideoOpensTheDoorAndHangsUp() {
        CallActivity screen = ring("door-1", "room-1");
        assertEquals("1栋1单元门口机", text(screen, R.id.call_title));
        assertEquals("示例小区", text(screen, R.id.call_subtitle));
        assertEquals("邀请您进行通话", text(screen, R.id.call_state));
        // Ringing already sends an invite confirmation back to the caller and posts one
        // notification.
        assertNotNull(lastSent(CallInviteConfirmMessage.class, "door-1"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // The room holds the station with a video stream before answering, so joining finds one
        // remote video to put in the container.
        RCRTCRemoteUser door = new RCRTCRemoteUser("door-1", Collections.<RCRTCInputStream>singletonList(new RCRTCVideoInputStream()));
        RCRTCEngine.setRoomMembers("room-1", Collections.singletonList(door));
        screen.findViewById(R.id.call_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(lastSent(CallAcceptOfVideoMessage.class, "door-1"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.call_hangup).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.call_answer).getVisibility());
        // The one child is the station's video. Answering also clears the ringing notification.
        assertEquals(1, ((FrameLayout) screen.findViewById(R.id.video_container)).getChildCount());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        screen.findViewById(R.id.call_open_door).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The open-door command carries an empty object as its data string.
        assertEquals("{\"data\":\"{}\"}", lastSent(CmdOpenDoorMessage.class, "door-1").getExtra());
        assertEquals("开门指令已发送", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.call_hangup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(lastSent(CallHangupMessage.class, "door-1"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aHeadsetPluggedInDuringACallTurnsTheSpeakerOff() {
        CallActivity screen = ring("door-1", "room-6");
        screen.findViewById(R.id.call_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());

        // State 1 in the headset-plug broadcast means plugged in, and the speaker that answering
        // turned on must go off.
        app.sendBroadcast(new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(audio.isSpeakerphoneOn());
        // Hangs up to end the call this test answered.
        screen.findViewById(R.id.call_hangup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aHangUpWhileRingingClosesTheCallScreen() {
        CallActivity screen = ring("door-1", "room-2");

        // No answer happens here; the remote hang-up alone finishes the screen.
        receive("door-1", CallHangupMessage.obtain("挂断"));

        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDelayedHangUpAfterTheOtherSideHungUpEndsQuietly() {
        ring("door-1", "room-7");
        receive("door-1", CallHangupMessage.obtain("挂断"));
        // Counts what was sent so far, so the check below catches any message the delayed hang-up
        // adds.
        int sent = RongIMClient.getSentMessages().size();

        RtcCallManager.getInstance().hangUpDelayed(500);
        // Advancing one second passes the 500 ms delay, so the delayed hang-up has run. Since the
        // call had already ended, it sends nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(sent, RongIMClient.getSentMessages().size());
    }

    @Test
    public void aSecondCallDuringACallIsAnsweredBusy() {
        CallActivity screen = ring("door-1", "room-3");
        // Answers with no room members set, since only the reply to the second call matters here.
        RCRTCEngine.setRoomMembers("room-3", null);
        screen.findViewById(R.id.call_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A second invite arrives from another station while the first call is up.
        receive("door-2", invite("room-4"));

        assertNotNull(lastSent(CallBusyMessage.class, "door-2"));
        // No second call screen starts, and the first one stays open.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertTrue(!screen.isFinishing());
        screen.findViewById(R.id.call_hangup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCallSignalledInATextMessageIsAnsweredInKind() {
        // The call signal travels in the extra while the text body is empty. Status 0 comes in,
        // and the answers below go out as text messages to the same sender with status 1 on
        // answering and 3 on hanging up.
        TextMessage call = TextMessage.obtain("");
        call.setExtra("{\"status\":0,\"data\":" + JSON.toJSONString("{\"cname\":\"2栋门口机\",\"roomId\":\"room-5\"}") + "}");
        receive("door-3", call);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        assertEquals("2栋门口机", text(screen, R.id.call_title));

        screen.findViewById(R.id.call_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, JSON.parseObject(lastSent(TextMessage.class, "door-3").getExtra()).getIntValue("status"));
        screen.findViewById(R.id.call_hangup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, JSON.parseObject(lastSent(TextMessage.class, "door-3").getExtra()).getIntValue("status"));
    }
}
