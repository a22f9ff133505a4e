package com.meltevel.call.rtc2.constant;

/**
 * What this side tells the caller: busy, hung up, rejected, answered with video or audio, invite
 * received, open the door.
 */
public enum SendHandleMessageStatus {
    Busy,
    HangUp,
    Reject,
    AnswerOfVideo,
    AnswerOfAudio,
    InviteConfirm,
    OpenDoor
}
