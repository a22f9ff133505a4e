/*
 * Callbacks for an extension list screen: the extensions, a deleted result, a message built from a
 * count, loading state and toasts.
 */
package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.device.DeviceExtension;

import java.util.List;

public interface ExtensionListView extends ErrorListener{

    void showLoading(String msg);
    void hideLoading();
    void showToast(String msg);
    void showExtensions(List<DeviceExtension> devices);
    void onExtensionDeleted();
    void showExtensionMessage(String count);
}
