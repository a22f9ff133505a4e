/*
 * Callback for events of an active call session: duration updates, mute changes, errors and the
 * end of the call.
 */
package com.meltevel.call.rtc2.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public interface RtcEventListener {
    void onDurationChanged(long duration);

    void onMuteChanged(boolean mute);

    void onError(RTCErrorCode errorCode, String mege);

    void onCallEnded();
}
