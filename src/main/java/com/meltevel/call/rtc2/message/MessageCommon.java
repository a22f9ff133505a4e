/*
 * Lists the eight call message classes, each with its own DLY message tag, for registration with
 * the IM client.
 */
package com.meltevel.call.rtc2.message;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The call message types the IM client must know before it can receive them.
 */
public class MessageCommon {

    /**
     * Builds a new ArrayList on every call, so a caller can change the returned list without
     * affecting later results.
     */
    public static List<Class<? extends MessageContent>> getMessageContentClassList() {
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(CallInviteMessage.class);
        list.add(CallHangupMessage.class);
        list.add(CallTimeoutMessage.class);
        list.add(CallBusyMessage.class);
        list.add(CallRejectMessage.class);
        list.add(CallAcceptOfVideoMessage.class);
        list.add(CallInviteConfirmMessage.class);
        list.add(CmdOpenDoorMessage.class);
        return list;
    }
}
