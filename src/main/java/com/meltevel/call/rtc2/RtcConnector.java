/*
 * Wraps the Rong IM client lifecycle for calling. init sets up the client, registers the custom
 * message types and initialises RtcCallManager, so it should run before connect. connect starts
 * the RTC engine once the IM connection succeeds. disconnect can end a pending call before
 * leaving.
 */
package com.meltevel.call.rtc2;

import android.app.Application;
import android.content.Context;

import com.meltevel.call.rtc2.constant.SendHandleMessageStatus;
import com.meltevel.call.rtc2.callback.ConnectListener;
import com.meltevel.call.rtc2.message.MessageCommon;

import io.rong.common.rlog.RLog;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;

public class RtcConnector {

    public static void connect(final Context context, String token, final ConnectListener listener) {
        RongIMClient.connect(token, 15, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                // The RTC engine is initialised only after a successful connection and before the
                // listener is told, so listener code can already use it.
                RtcCallManager.getInstance().initRtcEngine(context);
                listener.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // Only an incorrect token goes to onTokenIncorrect; every other error code goes to
                // onConnectError.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    listener.onTokenIncorrect();
                } else
                    listener.onConnectError(errorCode);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus s) {

            }
        });

    }

    /**
     * With endCall set and the call manager not idle, an active call is sent HangUp and an
     * unanswered one Reject. Exceptions from that signalling are only logged, so the IM disconnect
     * below always runs.
     */
    public static void disconnect(boolean receivePushMsg, boolean endCall) {
        try {
            RLog.i("TenetRTCAs", "disconnect enablePush: " + receivePushMsg + ", checkCalled: " + endCall);
            if (endCall && !RtcCallManager.getInstance().isIdle()) {
                if (RtcCallManager.getInstance().isInCall())
                    RtcCallManager.getInstance().sendStatus(SendHandleMessageStatus.HangUp);
                else
                    RtcCallManager.getInstance().sendStatus(SendHandleMessageStatus.Reject);
            }
        } catch (Exception e){
            RLog.e("TenetRTCAs", e.getMessage());
        }
        // A true receivePushMsg calls disconnect; false calls logout.
        if (receivePushMsg) {
            RongIMClient.getInstance().disconnect();
        } else {
            RongIMClient.getInstance().logout();
        }
    }

    public static final void init(Application application, String appKey, boolean isOpenLog, boolean enableHandlePush) {
        RongIMClient.init(application, appKey, enableHandlePush);

        try {
            // A registration failure is only printed, and init still goes on to set up the call
            // manager and the log flag.
            RongIMClient.registerMessageType(MessageCommon.getMessageContentClassList());

        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }

        RtcCallManager.getInstance().init();

        // set is open log
        RtcConfig.logEnabled = isOpenLog;
    }
}
