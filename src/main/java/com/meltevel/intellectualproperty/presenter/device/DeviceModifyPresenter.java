/*
 * Sends edits for four kinds of device record (door, indoor extension, CAN meter and parking) and
 * reports each result to the OperationView held as value. Each update method reads the current
 * user's punitId and pmuid and passes them, with the edited fields, to the matching request
 * singleton along with an ApiClient.RequestCallback. In every callback, onStart shows the uping
 * loading message. onError and onComplete each hide the message before calling the view's onError
 * or the method's own success hook. The four request objects are fetched once in the constructor
 * and shared by all later calls.
 */
package com.meltevel.intellectualproperty.presenter.device;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.CanDeviceRequest;
import com.meltevel.intellectualproperty.api.DoorDeviceRequest;
import com.meltevel.intellectualproperty.api.IndoorRequest;
import com.meltevel.intellectualproperty.api.ParkingDeviceRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.devicemgr.view.OperationView;
import com.meltevel.intellectualproperty.network.ApiClient;

/**
 * 设备运维信息编辑
 */
public class DeviceModifyPresenter extends ValueHolder<OperationView> {

    /**
     * Used both to send requests and to read the uping string shown while a request runs.
     */
    private Context context;
    private IndoorRequest deviceModel;
    private DoorDeviceRequest doorModel;
    private CanDeviceRequest meterModel;
    private ParkingDeviceRequest parkingModel;

    /**
     * The view is stored before any request can start because each onStart calls value.showLoading
     * directly.
     */
    public DeviceModifyPresenter(Context context, OperationView value) {
        this.context = context;
        setValue(value);

        deviceModel = IndoorRequest.getInstance();
        doorModel = DoorDeviceRequest.getInstance();
        meterModel = CanDeviceRequest.getInstance();
        parkingModel = ParkingDeviceRequest.getInstance();
    }

    /**
     * Sends the on and off values for door device id. Success ends in onDoorUpdated.
     */
    public void updateDoor(int id, String on, String off) {
        // The current user supplies the punitId and pmuid sent with every update; getCurrentUser
        // must return a user, since its getters are called at once.
        UserBean userBean = App.getInstance().getCurrentUser();
        String punitId = userBean.getPunitId();
        String pmuid = userBean.getPmuid();

        doorModel.updateDoorDevice(context, punitId, pmuid, id, on, off, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                value.showLoading(context.getString(R.string.uping));
            }

            @Override
            public void onError(String code, String msg) {
                // With no view held, the reply is dropped and the loading state is left untouched.
                if (value == null) return;

                value.hideLoading();
                value.onError(msg);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;

                value.hideLoading();
                // The data string is not read; reaching onComplete is taken as success.
                value.onDoorUpdated();
            }
        });
    }

    /**
     * Updates the indoor device's work code and online state. Success is reported as
     * onExtensionUpdated.
     */
    public void updateExtension(int id, String workCode, boolean online) {
        UserBean userBean = App.getInstance().getCurrentUser();
        String punitId = userBean.getPunitId();
        String pmuid = userBean.getPmuid();

        // The online flag becomes a number for the request: true sends 1 and false sends 2.
        deviceModel.editIndoor(context, punitId, pmuid, id, workCode, online ? 1 : 2, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                value.showLoading(context.getString(R.string.uping));
            }

            @Override
            public void onError(String code, String s) {
                if (value == null) return;

                value.hideLoading();
                // The server's message, not its code, is what the view receives.
                value.onError(s);
            }

            @Override
            public void onComplete(String s) {
                if (value == null) return;

                value.hideLoading();
                value.onExtensionUpdated();
            }
        });
    }

    /**
     * Updates the CAN device's name and type. Success is reported through onMeterUpdated.
     */
    public void updateMeter(int id, String name, int type) {
        UserBean userBean = App.getInstance().getCurrentUser();
        String punitId = userBean.getPunitId();
        String pmuid = userBean.getPmuid();

        // Type is passed before name here, the reverse of this method's parameter order, so keep
        // that order if the signature changes.
        meterModel.updateCanDevice(context, punitId, pmuid, id, type, name, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                value.showLoading(context.getString(R.string.uping));
            }

            @Override
            public void onError(String code, String s) {
                if (value == null) return;

                value.hideLoading();
                value.onError(s);
            }

            @Override
            public void onComplete(String s) {
                if (value == null) return;

                value.hideLoading();
                // Each update method has its own success hook, so the view can tell which kind of
                // device was saved.
                value.onMeterUpdated();
            }
        });

    }

    /**
     * Updates the parking device's number and level id. Success is reported through
     * onParkingUpdated.
     */
    public void updateParking(int id, String no, int levelId) {
        UserBean userBean = App.getInstance().getCurrentUser();
        String punitId = userBean.getPunitId();
        String pmuid = userBean.getPmuid();
        // The number and level id go to the request in the same order as the parameters.
        parkingModel.updateParkingDevice(context, punitId, pmuid, id, no, levelId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                value.showLoading(context.getString(R.string.uping));
            }

            @Override
            public void onError(String code, String s) {
                if (value == null) return;

                value.hideLoading();
                value.onError(s);
            }

            @Override
            public void onComplete(String s) {
                if (value == null) return;

                value.hideLoading();
                value.onParkingUpdated();
            }
        });
    }
}
