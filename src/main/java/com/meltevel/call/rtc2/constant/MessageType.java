package com.meltevel.call.rtc2.constant;

/**
 * The kind of signalling message a call message came in: the call message classes of
 * call.rtc2.message, or a plain TextMessage carrying JSON in its extra.
 */
public enum MessageType {
    DLYMessage,
    TextMessage
}
