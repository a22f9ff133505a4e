/*
 * Handles a custom push payload given as a JSON string. It first parses the whole payload as an
 * OpenDoorMessage and passes it to DoorController. It then reads the payload's "cmd" field, and a
 * MenuChange command posts a REQUEST_AUTH event on the default EventBus. Exceptions are printed
 * and swallowed, so the caller never sees a failure.
 */
package com.meltevel.intellectualproperty.h;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.common.util.LogUtils;
import com.meltevel.door.DoorController;
import com.meltevel.door.bean.OpenDoorMessage;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.message.cmd.CustomMessageCmd;

import org.greenrobot.eventbus.EventBus;

public class CustomMessageHandler {

    public void handleCustomMessage(String custom) {
        try {
            // The door step runs on every payload before cmd is checked; an exception here skips
            // the cmd handling.
            DoorController.openDoor(JSON.parseObject(custom, OpenDoorMessage.class));

            JSONObject jsonObj = JSON.parseObject(custom);
            if (jsonObj != null && jsonObj.containsKey("cmd")) {
                LogUtils.log(jsonObj.getString("cmd"));
                CustomMessageCmd cmd = CustomMessageCmd.fromString(jsonObj.getString("cmd"));
                // Only MenuChange is acted on; other commands are logged and then ignored.
                switch (cmd) {
                    case MenuChange:
                        EventBus.getDefault().post(new BaseEvent(Event.REQUEST_AUTH));
                        break;
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
