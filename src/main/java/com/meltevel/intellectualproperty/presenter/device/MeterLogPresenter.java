/*
 * Loads one page of history records for a CAN device and hands them to a MeterLogView.
 * loadMeterLogs checks the network first, then asks CanDeviceRequest for the page and parses the
 * JSON reply into DeviceMeterLog objects.
 */
package com.meltevel.intellectualproperty.presenter.device;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.CanDeviceRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.device.DeviceMeterLog;
import com.meltevel.intellectualproperty.devicemgr.view.MeterLogView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 智能设备历史记录
 */
public class MeterLogPresenter extends ValueHolder<MeterLogView> {

    private Context context;
    private CanDeviceRequest meterModel;

    public MeterLogPresenter(Context context, MeterLogView value) {
        this.context = context;
        setValue(value);

        meterModel = CanDeviceRequest.getInstance();
    }

    /**
     * page picks which page of records for device id to fetch. loading decides whether a loading
     * message is shown and later hidden, so callers that pass false see no indicator.
     */
    public void loadMeterLogs(int page, int id, boolean loading) {
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        String pmuid = App.getInstance().getCurrentUser().getPmuid();

        // Without a network the request is never sent and no loading indicator is shown; onError
        // tells the screen, which ends its pull.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.onError(context.getString(R.string.net_unavailable));
            return;
        }

        meterModel.getCanDevicePhotoLog(context, punitId, pmuid, id, page, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                // Showing and hiding are both gated on the same loading flag, which keeps them
                // paired for a given call.
                if (value != null && loading) value.showLoading(context.getString(R.string.geting));
            }

            @Override
            public void onError(String code, String msg) {
                // A null view drops the reply; otherwise the indicator is hidden before the
                // message is passed on.
                if (value == null) return;
                if (loading) value.hideLoading();
                value.onError(msg);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;
                // The reply is parsed into a list and given to showMeterLogs before the loading
                // message is hidden.
                ArrayList<DeviceMeterLog> list = JsonUtils.jsonToList(data, DeviceMeterLog.class);
                value.showMeterLogs(list);
                if (loading) value.hideLoading();
            }
        });
    }
}
