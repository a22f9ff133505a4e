/*
 * Signalling message tagged DLY:CallAccept. obtain sets only its short text content and leaves the
 * extra JSON null.
 */
package com.meltevel.call.rtc2.message;

import io.rong.imlib.MessageTag;

/**
 * This side answers the call.
 */
@MessageTag("DLY:CallAccept")
public class CallAcceptOfVideoMessage extends CallMessage {

    public static CallAcceptOfVideoMessage obtain(String content) {
        CallAcceptOfVideoMessage message = new CallAcceptOfVideoMessage();
        message.setContent(content);
        return message;
    }
}
