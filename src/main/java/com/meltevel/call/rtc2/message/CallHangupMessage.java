/*
 * Signalling message tagged DLY:CallHangup; obtain builds one with only the short text set, so its
 * extra stays null.
 */
package com.meltevel.call.rtc2.message;

import io.rong.imlib.MessageTag;

/**
 * The call was hung up.
 */
@MessageTag("DLY:CallHangup")
public class CallHangupMessage extends CallMessage {

    public static CallHangupMessage obtain(String content) {
        CallHangupMessage message = new CallHangupMessage();
        message.setContent(content);
        return message;
    }
}
