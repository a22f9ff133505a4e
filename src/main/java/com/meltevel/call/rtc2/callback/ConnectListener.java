/*
 * Receives the outcome of RtcConnector.connect: a bad token, another connection error, or success.
 */
package com.meltevel.call.rtc2.callback;

import io.rong.imlib.RongIMClient;

public interface ConnectListener {
    void onTokenIncorrect();

    void onConnectError(RongIMClient.ConnectionErrorCode errorCode);

    void onSuccess(String userId);
}
