/*
 * Callbacks that fill a device screen's name, serial number, status and message fields, plus
 * loading and error reporting.
 */
package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface DeviceNameView extends ErrorListener {

    void showLoading(String msg);
    void hideLoading();
    void showDeviceName(String name);
    void showDeviceNo(String sn);
    void showDeviceStatus(String status);
    void showDeviceMessage(String message);
}
