package com.meltevel.intellectualproperty.deviceauth.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.deviceAuth.DeviceAuth;
import com.meltevel.intellectualproperty.bean.deviceAuth.DeviceAuthType;

import java.util.List;

/**
 * DeviceAuthPresenter calls showLoading and hideLoading only when a list load asks for the
 * loading indicator.
 */
public interface DeviceAuthView extends ErrorListener{
    void showLoading(String str);
    void hideLoading();
    void showToast(String str);
    void showAuths(List<DeviceAuth> deviceList);
    void showAuthTypes(List<DeviceAuthType> typeList);
    void onAddSuccess();
}
