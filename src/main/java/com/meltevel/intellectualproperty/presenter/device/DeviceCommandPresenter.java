/*
 * Sends requests about a single device through CanDeviceRequest and reports the results to a
 * DeviceNameView kept in the inherited value field. Both methods take punitId and pmuid from App's
 * current user, show a loading text on start, and hide it after an error or a completion. Every
 * callback returns early when value is null. loadPhoto fetches a photo URL and passes it to
 * showDeviceName, while sendCommand calls getCanDevicePhoto and reports a fixed success text
 * through showDeviceMessage.
 */
package com.meltevel.intellectualproperty.presenter.device;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.CanDeviceRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.devicemgr.view.DeviceNameView;
import com.meltevel.intellectualproperty.network.ApiClient;

public class DeviceCommandPresenter extends ValueHolder<DeviceNameView> {

    private Context app;
    private CanDeviceRequest commandService;

    public DeviceCommandPresenter(Context app, DeviceNameView view) {
        this.app = app;
        setValue(view);
        commandService = CanDeviceRequest.getInstance();
    }

    public void loadPhoto(final boolean showProgress, int deviceId) {
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        String pmuid = App.getInstance().getCurrentUser().getPmuid();

        commandService.getCanDevicePhotoUrl(app, punitId, pmuid, deviceId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                value.showLoading(app.getString(R.string.geting));
            }

            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;

                // error code "10" is not shown to the user
                if (!StringUtils.equals(errorCode, "10")) {
                    value.showDeviceStatus(message);
                }

                value.hideLoading();
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;

                JSONObject jsonObject = JSON.parseObject(response);

                // Something is shown only when the response has a non-empty photoUrl: for
                // {"photoUrl":"x"} showDeviceName receives x. If the key is missing or empty,
                // showDeviceStatus gets an empty string only when showProgress is true; otherwise
                // the loader is just hidden.
                if (jsonObject != null && jsonObject.containsKey("photoUrl") && !StringUtils.isEmpty(jsonObject.getString("photoUrl"))) {
                    String photoUrl = jsonObject.getString("photoUrl");
                    value.showDeviceName(photoUrl);
                } else if (showProgress) {
                    value.showDeviceStatus("");
                }

                value.hideLoading();
            }
        });
    }

    /**
     * The response body is never read, so any completion counts as success. Errors go to
     * showDeviceNo rather than to showDeviceStatus, and no error code is filtered here.
     */
    public void sendCommand(int deviceId) {
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        String pmuid = App.getInstance().getCurrentUser().getPmuid();

        commandService.getCanDevicePhoto(app, punitId, pmuid, deviceId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                value.showLoading(app.getString(R.string.geting));
            }

            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                value.showDeviceNo(message);
                value.hideLoading();
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;
                value.showDeviceMessage("指令发送成功");
                value.hideLoading();
            }
        });
    }
}
