/*
 * Signalling message tagged DLY:CallReject; obtain creates it with the given text as content and
 * leaves extra unset.
 */
package com.meltevel.call.rtc2.message;

import io.rong.imlib.MessageTag;

/**
 * This side rejects the call.
 */
@MessageTag("DLY:CallReject")
public class CallRejectMessage extends CallMessage {

    public static CallRejectMessage obtain(String content) {
        CallRejectMessage message = new CallRejectMessage();
        message.setContent(content);
        return message;
    }
}
