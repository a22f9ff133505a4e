/*
 * Acknowledgement message tagged DLY:CallInviteConfirm; obtain sets only its short text, and the
 * extra JSON stays null.
 */
package com.meltevel.call.rtc2.message;

import io.rong.imlib.MessageTag;

/**
 * This side has received the invite.
 */
@MessageTag("DLY:CallInviteConfirm")
public class CallInviteConfirmMessage extends CallMessage {

    public static CallInviteConfirmMessage obtain(String content) {
        CallInviteConfirmMessage message = new CallInviteConfirmMessage();
        message.setContent(content);
        return message;
    }
}
