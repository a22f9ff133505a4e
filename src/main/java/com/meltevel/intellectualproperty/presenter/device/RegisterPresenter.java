/*
 * Sends a CAN device's registration info to the server and shows progress on a DeviceInfoView.
 * registerMeter passes id and info through setCanDeviceRegisterSuccess with a registering message.
 * On failure the view shows the server message via showInfo, and on success it calls onInfoEmpty;
 * both hide the indicator afterwards.
 */
package com.meltevel.intellectualproperty.presenter.device;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.CanDeviceRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.devicemgr.view.DeviceInfoView;
import com.meltevel.intellectualproperty.network.ApiClient;

public class RegisterPresenter extends ValueHolder<DeviceInfoView> {

    private Context context;
    private CanDeviceRequest meterModel;

    public RegisterPresenter(Context context, DeviceInfoView value) {
        this.context = context;
        setValue(value);

        meterModel = CanDeviceRequest.getInstance();
    }

    /**
     * No network check runs before sending; punitId and pmuid are read from the current user on
     * each call.
     */
    public void registerMeter(int id, String info) {
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        String pmuid = App.getInstance().getCurrentUser().getPmuid();
        meterModel.setCanDeviceRegisterSuccess(context, punitId, pmuid, id, info, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                value.showLoading(context.getString(R.string.registering));
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) return;

                // In both outcomes the view is updated before the loading message is hidden.
                value.showInfo(msg);
                value.hideLoading();
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;

                value.onInfoEmpty();
                value.hideLoading();
            }
        });
    }
}
