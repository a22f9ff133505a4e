/*
 * Builds parameter maps for door device operations (listing, adding, updating, deleting and remote
 * reboot). Each map is passed with an endpoint name and the caller's callback to the inherited
 * postMap. All calls go through the one instance that getInstance creates on first use.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class DoorDeviceRequest extends RequestSender {

    private static DoorDeviceRequest instance;

    public static DoorDeviceRequest getInstance() {
        if (instance == null) {
            synchronized (DoorDeviceRequest.class) {
                if (instance == null) {
                    instance = new DoorDeviceRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Listing sends only punitId and page, with no pmuid; sn is added as a filter only when
     * non-empty, so an empty sn leaves the listing unfiltered.
     */
    public void getDoorDevices(Context context, String punitId, int page, String sn, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("page", page);
        if (!StringUtils.isEmpty(sn))
            params.put("sn", sn);
        postMap(context, "getDeviceDoors", params, callback);
    }

    public void addDoorDevice(Context context, String punitId, String pmuid, String dname, String bleMac, int dchId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("dname", dname);
        params.put("bleMac", bleMac);
        params.put("dchId", dchId);
        // addDoorDevice and updateDoorDevice both send this same fixed blueName string regardless
        // of their arguments, so any change to it has to be made in both places.
        params.put("blueName", "TBLE-03-001");
        postMap(context, "addDeviceDoor", params, callback);
    }

    public void deleteDoorDevice(Context context, String punitId, String pmuid, int id, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Delete and reboot identify the door under the key "id", while updateDoorDevice uses
        // "deviceId"; the key names are not interchangeable between these endpoints.
        params.put("id", id);
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        postMap(context, "delDeviceDoor", params, callback);
    }

    public void updateDoorDevice(Context context, String punitId, String pmuid, int deviceId, String dname, String bleMac, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("deviceId", deviceId);
        params.put("dname", dname);
        params.put("bleMac", bleMac);
        params.put("blueName", "TBLE-03-001");
        postMap(context, "updateDeviceDoor", params, callback);
    }

    public void rebootDoor(Context context, String punitId, String pmuid, int id, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        postMap(context, "rebootDoorRemote", params, callback);
    }
}
