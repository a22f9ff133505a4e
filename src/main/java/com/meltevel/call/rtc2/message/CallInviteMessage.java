package com.meltevel.call.rtc2.message;

import io.rong.imlib.MessageTag;

/**
 * A door station calls: the extra holds {"data": "<call JSON>"}.
 */
@MessageTag("DLY:CallInvite")
public class CallInviteMessage extends CallMessage {

    public static CallInviteMessage obtain(String content) {
        CallInviteMessage message = new CallInviteMessage();
        message.setContent(content);
        return message;
    }
}
