// Stand-in for RongCloud RTC's result-with-data callback (cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback).
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public interface IRCRTCResultDataCallback<T> {

    void onSuccess(T data);

    void onFailed(RTCErrorCode errorCode);
}
