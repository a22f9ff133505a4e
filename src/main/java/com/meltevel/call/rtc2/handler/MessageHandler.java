/*
 * Common contract for reading call state from a received Rong message and for building outgoing
 * signalling content for each send status.
 */
package com.meltevel.call.rtc2.handler;

import com.meltevel.call.rtc2.bean.CallInfo;
import com.meltevel.call.rtc2.constant.ReceiveHandleMessageStatus;
import com.meltevel.call.rtc2.constant.SendHandleMessageStatus;

import io.rong.imlib.model.MessageContent;

public interface MessageHandler {

    CallInfo getCallInfo();

    ReceiveHandleMessageStatus getReceiveStatus();

    String getExtra();

    /**
     * 构造融云message
     *
     * @return 融云消息
     */
    MessageContent buildMessage(SendHandleMessageStatus status, String extra);

}
