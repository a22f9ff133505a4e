/*
 * Operations GuardDoorPresenter hands to its model: opening a door by BLE MAC with a byte count,
 * uploading an open record, and fetching door channels.
 */
package com.meltevel.intellectualproperty.guarddoor.model;

import com.meltevel.door.DoorHelper;
import com.meltevel.door.bean.OpenDoorInfo;

public interface GuardDoorModel  {

    void openDoor(String bleMac, int numByte);
    void uploadOpenInfo(OpenDoorInfo info);
    void requestDoorChannel(DoorHelper.ChannelCallback callback);
}
