/*
 * Callbacks for a door list screen: the doors, results of rebooting and deleting a door, a message
 * built from a count, loading and toasts.
 */
package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;

import java.util.List;

public interface DoorListView extends ErrorListener{

    void showLoading(String msg);
    void hideLoading();

    void showToast(String msg);
    void showDoors(List<DeviceDoor> devices);
    void onDoorRebooted();
    void onDoorDeleted();
    void showDoorMessage(String count);
}
