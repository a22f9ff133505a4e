package com.meltevel.call.rtc2.constant;

/**
 * What a received signalling message asks for: a new call, the caller hung up, the call timed out.
 */
public enum ReceiveHandleMessageStatus {
    Call,
    HangUp,
    TimeOut
}
