/*
 * Callbacks for a screen showing one device's info text, with onInfoEmpty for when there is none.
 */
package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface DeviceInfoView extends ErrorListener{

    void showLoading(String msg);
    void hideLoading();
    void showInfo(String info);
    void onInfoEmpty();
}
