/*
 * Callback through which call events reach the app: an incoming invite, acceptance elsewhere,
 * rejection or hang-up, and cancellation.
 */
package com.meltevel.call.rtc2.callback;

import com.meltevel.call.rtc2.bean.CallInfo;

public interface CallListener {

    /**
     * 来电
     */
    void onCallInvited(CallInfo callInfo, String mege);

    /**
     * 当前我方的来电被其他人接听了
     */
    void onCallAccepted(CallInfo callInfo);

    /**
     * 通话被拒绝或挂断
     *
     * @param isClient 是否是我挂断
     */
    void onCallRejected(CallInfo callInfo, String msg, boolean isClient);

    /**
     * 电话被取消
     */
    void onCallCancelled();
}
