package com.meltevel.call.rtc2.message;

import io.rong.imlib.MessageTag;

/**
 * Asks the calling door station to open its door; the extra holds {"data": "..."}.
 */
@MessageTag("DLY:CmdOpenDoor")
public class CmdOpenDoorMessage extends CallMessage {

    public static CmdOpenDoorMessage obtain(String content) {
        CmdOpenDoorMessage message = new CmdOpenDoorMessage();
        message.setContent(content);
        return message;
    }
}
