/*
 * Callbacks through which the device-door list loader reports the loaded rows or a failure
 * message.
 */
package com.meltevel.intellectualproperty.module.menu.device;

import com.meltevel.intellectualproperty.bean.device.DeviceDoor;

import java.util.List;

public interface DeviceDoorListView {
    /**
     * 设备门列表加载成功时回调
     * @param deviceDoors 设备门列表
     */
    void onDeviceDoorsLoaded(List<DeviceDoor> deviceDoors);

    void onLoadFailed(String msg);
}
