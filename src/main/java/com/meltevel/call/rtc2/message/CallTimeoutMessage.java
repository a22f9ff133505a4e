/*
 * Signalling message tagged DLY:CallTimeout, built by obtain with only its text content filled and
 * no extra JSON.
 */
package com.meltevel.call.rtc2.message;

import io.rong.imlib.MessageTag;

/**
 * Nobody answered in time.
 */
@MessageTag("DLY:CallTimeout")
public class CallTimeoutMessage extends CallMessage {

    public static CallTimeoutMessage obtain(String content) {
        CallTimeoutMessage message = new CallTimeoutMessage();
        message.setContent(content);
        return message;
    }
}
