/*
 * Drives one call screen from the shared RtcCallManager singleton. onCreate reads the current
 * CallInfo and call state, hands the manager the video container and this screen as UI listener,
 * then shows either the ringing buttons (answer, reject) or the in-call buttons (open door, hang
 * up). Clicks go straight to the manager; answering first checks runtime permissions and routes
 * audio to a headset or the speaker. The manager reports back through the RtcEventListener
 * methods, which update the state text or close the screen. Headset events arrive through the
 * RongContext event bus, and onDestroy undoes the registrations.
 */
package com.meltevel.call.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.rongcloud.rtc.base.RTCErrorCode;

import com.meltevel.call.rtc2.RtcCallManager;
import com.meltevel.call.rtc2.bean.CallInfo;
import com.meltevel.call.rtc2.callback.RtcEventListener;
import com.meltevel.call.rtc2.constant.SendHandleMessageStatus;
import com.meltevel.call.util.BluetoothUtil;
import com.meltevel.call.util.CallNotification;
import com.meltevel.call.util.HeadsetInfo;
import com.meltevel.call.util.HeadsetReceiver;
import com.meltevel.call.util.PermissionUtil;
import com.meltevel.intellectualproperty.rc.rtc.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.rong.imkit.RongContext;

/**
 * The video intercom screen: a door station's call rings here; answering joins the call's room and
 * shows the station's video, and while talking the door can be opened. Opened by RongCallHelper when
 * a call comes in, by a click on the call notification, or by a call push (rong://.../call/...).
 */
public class CallActivity extends AppCompatActivity implements RtcEventListener, View.OnClickListener {

    /**
     * Request code matched in onRequestPermissionsResult; results that arrive with any other code
     * are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    private FrameLayout videoContainer;
    private TextView titleView;
    private TextView subtitleView;
    private TextView stateView;
    private View answerView;
    private View rejectView;
    private View openDoorView;
    private View hangupView;

    private HeadsetReceiver headsetReceiver;

    public static void start(Context context) {
        Intent intent = new Intent(context, CallActivity.class);
        // NEW_TASK is required because RongCallHelper and CallUtils start this screen from a
        // non-activity context. SINGLE_TOP reuses the screen when it is already on top instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a ringing call show over the lock screen, wake the display and keep it on for the
        // whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.call_activity);
        videoContainer = findViewById(R.id.video_container);
        titleView = findViewById(R.id.call_title);
        subtitleView = findViewById(R.id.call_subtitle);
        stateView = findViewById(R.id.call_state);
        answerView = findViewById(R.id.call_answer);
        rejectView = findViewById(R.id.call_reject);
        openDoorView = findViewById(R.id.call_open_door);
        hangupView = findViewById(R.id.call_hangup);
        answerView.setOnClickListener(this);
        rejectView.setOnClickListener(this);
        openDoorView.setOnClickListener(this);
        hangupView.setOnClickListener(this);

        RtcCallManager manager = RtcCallManager.getInstance();
        if (manager.isIdle() || manager.getCallInfo() == null) {
            // The call ended before the screen came up.
            finish();
            // Returning here skips the receiver and event-bus registration, which leaves
            // headsetReceiver null; onDestroy checks that null to know there is nothing to undo.
            return;
        }
        CallInfo callInfo = manager.getCallInfo();
        // The title keeps the layout's default text when the unit name is empty. The subtitle is
        // set without a check, so a null name shows as blank text.
        if (!TextUtils.isEmpty(callInfo.getUnitName())) {
            titleView.setText(callInfo.getUnitName());
        }
        subtitleView.setText(callInfo.getPunitName());
        // The manager gets this container for video and this screen as its listener. Both are
        // cleared again in onDestroy.
        manager.setVideoContainer(videoContainer);
        manager.setUiListener(this);
        // If the call is ringing, the screen acknowledges the invite and offers answer and reject.
        // Otherwise the call is already running, for example when the screen is reopened from the
        // notification, and the in-call buttons are shown directly.
        if (manager.isRinging()) {
            manager.sendInviteConfirm();
            showRinging();
        } else {
            showInCall(getString(R.string.call_in_call));
        }

        headsetReceiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        registerReceiver(headsetReceiver, filter);
        RongContext.getInstance().getEventBus().register(this);
    }

    private void showRinging() {
        stateView.setText(R.string.call_ringing);
        answerView.setVisibility(View.VISIBLE);
        rejectView.setVisibility(View.VISIBLE);
        openDoorView.setVisibility(View.GONE);
        hangupView.setVisibility(View.GONE);
    }

    private void showInCall(String state) {
        stateView.setText(state);
        answerView.setVisibility(View.GONE);
        rejectView.setVisibility(View.GONE);
        openDoorView.setVisibility(View.VISIBLE);
        hangupView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        RtcCallManager manager = RtcCallManager.getInstance();
        int id = v.getId();
        // Answering needs every permission PermissionUtil lists. If any is missing, the answer
        // continues in onRequestPermissionsResult once the user responds.
        if (id == R.id.call_answer) {
            String[] permissions = PermissionUtil.getRequiredPermissions();
            if (PermissionUtil.hasPermissions(this, permissions)) {
                answer();
            } else {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            }
        } else if (id == R.id.call_reject) {
            manager.rejectCall();
        } else if (id == R.id.call_hangup) {
            // Nothing closes the screen here. finish is called only from onCallEnded, onError, or
            // an early exit in onCreate.
            manager.hangUpDelayed(0);
        } else if (id == R.id.call_open_door) {
            // The null argument sends the open-door status with no extra data. The toast only
            // confirms that the message was sent, not that the door opened.
            manager.sendStatusWithMessage(SendHandleMessageStatus.OpenDoor, null);
            Toast.makeText(this, R.string.call_open_door_sent, Toast.LENGTH_SHORT).show();
        }
    }

    private void answer() {
        // The ringing notification is no longer needed once the call is answered here.
        CallNotification.cancelNotifications(this);
        BluetoothUtil.resetAudioMode(this);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The speaker is used only when neither a wired nor a Bluetooth headset is present. Later
        // plug events change this in onHeadsetChanged.
        audioManager.setSpeakerphoneOn(!BluetoothUtil.isWiredHeadsetOn(this) && !BluetoothUtil.isBluetoothHeadsetConnected());
        // The state text reads "connecting" until onMuteChanged or onDurationChanged replaces it.
        showInCall(getString(R.string.call_connecting));
        // 1: video call; the door station's video is shown, our camera stays off.
        RtcCallManager.getInstance().answerCall(this, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Rechecks all the permissions rather than reading grantResults, and stores the result in
        // PermissionUtil's shared flag before deciding.
        PermissionUtil.permissionsGranted = PermissionUtil.hasPermissions(this, PermissionUtil.getRequiredPermissions());
        if (PermissionUtil.permissionsGranted) {
            answer();
        } else {
            Toast.makeText(this, R.string.call_permission_denied, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadsetChanged(HeadsetInfo headsetInfo) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Any headset inserted or connected turns the speaker off, and removing one turns it back
        // on. Wired and Bluetooth events are treated the same way.
        audioManager.setSpeakerphoneOn(!headsetInfo.isInsert());
    }

    @Override
    public void onDurationChanged(long duration) {
        // Shows the duration as minutes and seconds: 125 becomes 02:05. Past 99 minutes the text
        // widens, so 6000 becomes 100:00.
        showInCall(String.format("%02d:%02d", duration / 60, duration % 60));
    }

    @Override
    public void onMuteChanged(boolean mute) {
        // Told once the room is joined and the microphone is on.
        showInCall(getString(R.string.call_in_call));
    }

    @Override
    public void onError(RTCErrorCode errorCode, String mege) {
        // Shows the manager's message, or the error code's enum name when the message is empty.
        Toast.makeText(this, getString(R.string.call_error, TextUtils.isEmpty(mege) ? String.valueOf(errorCode) : mege),
                Toast.LENGTH_SHORT).show();
        CallNotification.cancelNotifications(this);
        finish();
    }

    @Override
    public void onCallEnded() {
        CallNotification.cancelNotifications(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The call is ended with the buttons; back leaves it ringing or running.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration made at the end of onCreate, so the shared manager no longer
        // holds this screen's listener or container.
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            RongContext.getInstance().getEventBus().unregister(this);
            RtcCallManager.getInstance().setUiListener(null);
            RtcCallManager.getInstance().setVideoContainer(null);
        }
    }
}
