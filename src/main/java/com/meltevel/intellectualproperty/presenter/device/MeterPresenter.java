/*
 * Lists and deletes CAN devices for a MeterView. loadMeters checks the network, fetches a page
 * filtered by plate and parses the reply into DeviceMeter objects. deleteMeter sends a delete by
 * id and shows no loading indicator. Both methods read punitId and pmuid from the current user.
 * List failures, including a missing network, go to showMeterSn rather than onError.
 */
package com.meltevel.intellectualproperty.presenter.device;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.CanDeviceRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.device.DeviceMeter;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.devicemgr.view.MeterView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 智能设备列表
 */
public class MeterPresenter extends ValueHolder<MeterView> {

    private Context context;
    private CanDeviceRequest meterModel;

    public MeterPresenter(Context context, MeterView value) {
        this.context = context;
        setValue(value);

        meterModel = CanDeviceRequest.getInstance();
    }

    /**
     * Sends a delete request for the given device id. Success is reported as onMeterDeleted and
     * failure as onError with the server message.
     */
    public void deleteMeter(int id) {
        UserBean userBean = App.getInstance().getCurrentUser();
        String punitId = userBean.getPunitId();
        String pmuid = userBean.getPmuid();

        // onStart is empty, so a delete shows no progress; the view only hears onMeterDeleted or
        // onError.
        meterModel.deleteCanDevice(context, punitId, pmuid, id, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) return;
                value.onError(msg);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;
                value.onMeterDeleted();
            }
        });
    }

    /**
     * plate is passed through as the search filter for the page, and loading gates showLoading and
     * hideLoading together.
     */
    public void loadMeters(int page, String plate, boolean loading) {
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        String pmuid = App.getInstance().getCurrentUser().getPmuid();

        // With no network the message goes to showMeterSn, the same method that shows server
        // errors below, and no request is made.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showMeterSn(context.getString(R.string.net_unavailable));
            return;
        }

        meterModel.findCanDevices(context, punitId, pmuid, page, plate, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null && loading) value.showLoading(context.getString(R.string.geting));
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) return;
                if (loading) value.hideLoading();
                value.showMeterSn(msg);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;
                // Rows arrive as JSON and are parsed into DeviceMeter objects; showMeters receives
                // them before the indicator is hidden.
                ArrayList<DeviceMeter> list = JsonUtils.jsonToList(data, DeviceMeter.class);
                value.showMeters(list);
                if (loading) value.hideLoading();
            }
        });
    }
}
