/*
 * Callbacks for a parking list screen: the parkings, the deleted result, a title, a message built
 * from a count, loading and toasts.
 */
package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.device.DeviceParking;

import java.util.List;

public interface ParkingView extends ErrorListener{

    void showLoading(String msg);
    void hideLoading();
    void showToast(String msg);
    void showParkings(List<DeviceParking> parkings);
    void onParkingDeleted();
    void showParkingTitle(String title);
    void showParkingMessage(String count);
}
