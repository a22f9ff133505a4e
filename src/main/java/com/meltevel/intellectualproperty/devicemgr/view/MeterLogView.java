/*
 * Callbacks for a screen listing meter log entries, with loading state, toasts and error
 * reporting.
 */
package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.device.DeviceMeterLog;

import java.util.List;

public interface MeterLogView extends ErrorListener{

    void showLoading(String msg);
    void hideLoading();
    void showToast(String msg);
    void showMeterLogs(List<DeviceMeterLog> logs);
}
