/*
 * Callbacks for a meter list screen: the meters, the deleted result, a meter serial number,
 * loading state and toasts.
 */
package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.device.DeviceMeter;

import java.util.List;

public interface MeterView extends ErrorListener{

    void showLoading(String msg);
    void hideLoading();
    void showToast(String msg);
    void showMeters(List<DeviceMeter> meters);
    void onMeterDeleted();
    void showMeterSn(String sn);
}
