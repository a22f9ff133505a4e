/*
 * Lists and deletes parking devices for a ParkingView. loadParkingList checks the network, fetches
 * one page filtered by plate and parses the reply into DeviceParking objects. deleteParking sends
 * a delete by id without a loading indicator. List errors are shown through showParkingTitle and
 * delete errors through showParkingMessage, so the view keeps the two kinds apart. Both methods
 * send the current user's punitId and pmuid with the request.
 */
package com.meltevel.intellectualproperty.presenter.device;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ParkingDeviceRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.device.DeviceParking;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.devicemgr.view.ParkingView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 停车表列表
 */
public class ParkingPresenter extends ValueHolder<ParkingView> {

    private Context context;
    private ParkingDeviceRequest parkingModel;

    public ParkingPresenter(Context context, ParkingView value) {
        this.context = context;
        setValue(value);

        parkingModel = ParkingDeviceRequest.getInstance();
    }

    /**
     * Sends a delete request for the parking device id. Success is reported as onParkingDeleted and
     * failure through showParkingMessage.
     */
    public void deleteParking(int id) {
        // The current user must be present, since punitId and pmuid are read from it straight
        // away.
        UserBean userBean = App.getInstance().getCurrentUser();
        String punitId = userBean.getPunitId();
        String pmuid = userBean.getPmuid();

        parkingModel.deleteParkingDevice(context, punitId, pmuid, id, new ApiClient.RequestCallback() {
            // Nothing is shown while the delete runs; only the outcome reaches the view.
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) return;
                value.showParkingMessage(msg);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;
                value.onParkingDeleted();
            }
        });
    }

    /**
     * loading set to false fetches the page silently, with no showLoading and no matching
     * hideLoading.
     */
    public void loadParkingList(int page, String plate, boolean loading) {
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        String pmuid = App.getInstance().getCurrentUser().getPmuid();

        // Without a network the request is never sent; the list-error callback shows the toast.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showParkingTitle(context.getString(R.string.net_unavailable));
            return;
        }

        parkingModel.findParkingDevices(context, punitId, pmuid, page, plate, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                // The null check guards the show, and the same loading flag decides the hide in
                // both end callbacks.
                if (value != null && loading) value.showLoading(context.getString(R.string.geting));
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) return;
                if (loading) value.hideLoading();
                // Server errors use the same title method as the no-network case above.
                value.showParkingTitle(msg);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;
                // The JSON reply becomes a list of DeviceParking objects, which is shown before
                // the indicator is hidden.
                ArrayList<DeviceParking> list = JsonUtils.jsonToList(data, DeviceParking.class);
                value.showParkings(list);
                if (loading) value.hideLoading();
            }
        });

    }
}
