/*
 * Builds parameter maps for parking devices: paging with keyword search, adding, updating and
 * deleting. Each map is passed with an endpoint name and the callback to the inherited postMap.
 * The add, update and delete calls identify the operator under the key "createuid" rather than the
 * "pmuid" key used by most sibling request classes.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ParkingDeviceRequest extends RequestSender {

    private static ParkingDeviceRequest instance;

    public static ParkingDeviceRequest getInstance() {
        if (instance == null) {
            synchronized (ParkingDeviceRequest.class) {
                if (instance == null) {
                    instance = new ParkingDeviceRequest();
                }
            }
        }
        return instance;
    }

    public void findParkingDevices(Context context, String punitId, String createUid, int pageNum, String keyword, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        // The page number goes under "pageNum", not the "page" key used by the other request
        // classes; keyword is optional and omitted when empty.
        params.put("pageNum", pageNum);
        if (!StringUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        postMap(context, "findDeviceOfParking", params, callback);
    }

    public void deleteParkingDevice(Context context, String punitId, String createuid, int deviceId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("punitId", punitId);
        params.put("createuid", createuid);
        postMap(context, "delDeviceOfParking", params, callback);
    }

    public void addParkingDevice(Context context, String punitId, String createuid, String dname, String sn, String dtype, String model, int channelid, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("createuid", createuid);
        params.put("dname", dname);
        params.put("sn", sn);
        // dtype and model are optional and left out when empty, while dname, sn and channelid are
        // always sent.
        if (StringUtils.isNotEmpty(dtype))
            params.put("dtype", dtype);
        if (StringUtils.isNotEmpty(model))
            params.put("model", model);
        params.put("channelid", channelid);
        postMap(context, "addDeviceOfParking", params, callback);
    }

    /**
     * An update sends only dname and channelid for the deviceId; sn, dtype and model are not part
     * of this map.
     */
    public void updateParkingDevice(Context context, String punitId, String createuid, int deviceId, String dname, int channelid, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("createuid", createuid);
        params.put("deviceId", deviceId);
        params.put("dname", dname);
        params.put("channelid", channelid);
        postMap(context, "updateDeviceOfParking", params, callback);
    }
}
