/*
 * Adds devices of several kinds and loads the device types and patrol regions that those forms
 * need, reporting to a PatrolRegionView kept in the inherited value field. Each add method reads
 * punitId and pmuid from App's current user and passes them, with the form fields, to one of five
 * request singletons. It shows R.string.uping on start and, on error, hides loading and forwards
 * the message to onError. Success is reported through a different view method for each device
 * kind, so the view can tell which add finished by the method that is called. The two loaders
 * first check the network; when it is down they show a toast and send no request.
 */
package com.meltevel.intellectualproperty.presenter.device;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.CanDeviceRequest;
import com.meltevel.intellectualproperty.api.DoorDeviceRequest;
import com.meltevel.intellectualproperty.api.IndoorRequest;
import com.meltevel.intellectualproperty.api.ParkingDeviceRequest;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.device.DeviceType;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRegion;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.devicemgr.view.PatrolRegionView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class DevicePresenter extends ValueHolder<PatrolRegionView> {

    /**
     * Passed to every request call and used to resolve the loading and network-error strings.
     */
    private Context context;
    private IndoorRequest deviceService;
    private PatrolApi patrolRegionService;
    private DoorDeviceRequest doorService;
    private CanDeviceRequest canDeviceService;
    private ParkingDeviceRequest parkingService;

    public DevicePresenter( Context context, PatrolRegionView view) {
        this.context = context;
        setValue(view);
        this.patrolRegionService = PatrolApi.getInstance();
        this.deviceService = IndoorRequest.getInstance();
        this.doorService = DoorDeviceRequest.getInstance();
        this.canDeviceService = CanDeviceRequest.getInstance();
        this.parkingService = ParkingDeviceRequest.getInstance();
    }

    /**
     * Adds a door device. Success only hides loading and calls onRegionsDone; the response body is
     * ignored.
     */
    public void addDoor(String desc, String devId, int deviceTypeId) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        doorService.addDoorDevice(context, punitId, pmuid, desc, devId, deviceTypeId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                value.showLoading(context.getString(R.string.uping));
            }

            @Override
            public void onError(String errorCode, String message) {
                // Every onError in this class follows the same order: hide loading, then pass the
                // server message to onError.
                if (value == null) return;
                value.hideLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;

                value.hideLoading();

                value.onRegionsDone();
            }
        });
    }

    public void addExtension(String desc, String devId, String pankouCode, int deviceTypeId, boolean isAddAlarm) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // isAddAlarm becomes the devicePassenger value sent with the request: true gives 1 and
        // false gives 2.
        int devicePassenger = isAddAlarm ? 1 : 2;

        deviceService.addIndoor(context, punitId, pmuid, desc, devId, pankouCode, deviceTypeId, devicePassenger, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                value.showLoading(context.getString(R.string.uping));
            }

            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                value.hideLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;

                value.hideLoading();

                // Success is reported as onRegionsEmpty, and the response body is not read.
                value.onRegionsEmpty();
            }
        });
    }

    /**
     * Saves the devices listed in ids for the given actionType and deviceTypeId. It is the only
     * add method that reads a value back from the response.
     */
    public void addMeter(String ids, String actionType, int deviceTypeId) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        canDeviceService.saveCanDevice(context, punitId, pmuid, deviceTypeId, actionType, ids, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                value.showLoading(context.getString(R.string.uping));
            }

            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                value.hideLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;

                JSONObject jsonObject = JSON.parseObject(response);

                value.hideLoading();

                // fastjson's getIntValue yields 0 when the key is absent, and a response that
                // parses to null also gives 0. So showRegionCount receives 42 for {"id":42} and 0
                // when no id came back.
                int regionId = jsonObject !=null ? jsonObject.getIntValue("id") : 0;
                value.showRegionCount(regionId);
            }
        });
    }

    /**
     * Adds a parking device with its video URL and strokeNum. Completion calls onRegionsRefresh
     * without reading the response.
     */
    public void addParking(String desc, String deviceId, String videoUrl, String strokeNum, int deviceTypeId) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        parkingService.addParkingDevice(context, punitId, pmuid, desc, deviceId, videoUrl, strokeNum, deviceTypeId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                value.showLoading(context.getString(R.string.uping));
            }

            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                value.hideLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;

                value.hideLoading();

                value.onRegionsRefresh();
            }
        });
    }

    /**
     * Sends a patrol point with the given id, name, device code, type, remark, enable flag and
     * status. Success is signalled through onDeviceTypesEmpty.
     */
    public void addPatrol(int id, String name, String deviceCode, int type, String remark, boolean isEnable, int status) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        patrolRegionService.addPatrolPoint(context, punitId, pmuid, id, name, deviceCode, type, remark, isEnable, status, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                value.showLoading(context.getString(R.string.uping));
            }

            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                value.hideLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;

                value.hideLoading();

                value.onDeviceTypesEmpty();
            }
        });
    }

    // 设备类型
    public void getDeviceTypes(DeviceTypeEm em) {
        // Fetches the device types for em through IndoorRequest. The list that
        // JsonUtils.jsonToList parses from the response goes to showDeviceTypes before loading is
        // hidden.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }

        deviceService.getDeviceTypes(context, em, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) value.showLoading(context.getString(R.string.geting));
            }

            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                value.hideLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;

                ArrayList<DeviceType> deviceTypes = JsonUtils.jsonToList(response, DeviceType.class);
                value.showDeviceTypes(deviceTypes);
                value.hideLoading();
            }
        });
    }

    /**
     * Loads the patrol regions for the current unit and user. The current user is read before the
     * network check, so that lookup happens even when no request is sent.
     */
    public void getRegions() {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }

        patrolRegionService.getPatrolRegionList(context, punitId, pmuid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                value.showLoading(context.getString(R.string.geting));
            }

            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                value.hideLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;

                ArrayList<PatrolMgRegion> regions = JsonUtils.jsonToList(response, PatrolMgRegion.class);
                // Here loading is hidden before showRegions, the reverse of the order in
                // getDeviceTypes, so the view handles the regions after the indicator is already
                // gone.
                value.hideLoading();
                value.showRegions(regions);
            }
        });
    }
}
