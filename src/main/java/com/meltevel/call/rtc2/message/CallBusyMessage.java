package com.meltevel.call.rtc2.message;

import io.rong.imlib.MessageTag;

/**
 * This side is already in a call.
 */
@MessageTag("DLY:CallBusy")
public class CallBusyMessage extends CallMessage {

    public static CallBusyMessage obtain() {
        CallBusyMessage message = new CallBusyMessage();
        return message;
    }
}
