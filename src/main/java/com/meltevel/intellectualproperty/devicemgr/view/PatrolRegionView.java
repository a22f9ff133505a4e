/*
 * Callbacks for a patrol region screen: the region list and its empty, refresh and done signals, a
 * region count, and the device types with their empty signal.
 */
package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.device.DeviceType;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRegion;

import java.util.List;

public interface PatrolRegionView extends ErrorListener{
    void showToast(String str);
    void showLoading(String str);
    void hideLoading();
    void showRegions(List<PatrolMgRegion> regions);
    void onRegionsEmpty();
    void onRegionsRefresh();
    void onRegionsDone();
    void showDeviceTypes(List<DeviceType> deviceTypes);
    void onDeviceTypesEmpty();
    void showRegionCount(int count);
}
