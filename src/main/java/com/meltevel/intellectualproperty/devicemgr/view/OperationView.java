package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

/**
 * Success callbacks of the door, extension, meter and parking device updates.
 */
public interface OperationView extends ErrorListener {

    void showLoading(String msg);
    void hideLoading();
    void onExtensionUpdated();
    void onParkingUpdated();
    void onDoorUpdated();
    void onMeterUpdated();
}
