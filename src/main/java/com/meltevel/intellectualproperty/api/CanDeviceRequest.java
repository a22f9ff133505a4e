/*
 * Wraps the server calls for can devices: saving, updating and deleting them, paging through them,
 * fetching their photo, photo URL and photo log, and marking one as registered. Each method builds
 * a fresh HashMap with the caller's punitId and pmuid plus its own fields, then passes it with a
 * fixed endpoint name and the caller's callback to the inherited postMap. No state is kept between
 * calls apart from the shared instance returned by getInstance.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class CanDeviceRequest extends RequestSender {
    private static CanDeviceRequest instance;

    /**
     * Creates the single instance on first use, repeating the null check inside the class lock so
     * that two threads that both pass the outer check do not each construct one.
     */
    public static CanDeviceRequest getInstance() {
        if (instance == null) {
            synchronized (CanDeviceRequest.class) {
                if (instance == null) {
                    instance = new CanDeviceRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Creating a device sends its brId, sn and alias, while updateCanDevice addresses it by
     * deviceId and sends brId and alias but no sn.
     */
    public void saveCanDevice(Context context, String punitId, String pmuid, int brId, String sn, String alias, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("brId", brId);
        params.put("sn", sn);
        params.put("alias", alias);
        postMap(context, "saveCanDevice", params, callback);
    }

    public void deleteCanDevice(Context context, String punitId, String pmuid, int deviceId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("deviceId", deviceId);
        postMap(context, "deleteCanDevice", params, callback);
    }

    public void findCanDevices(Context context, String punitId, String pmuid, int page, String alias, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", page);
        // The state key is fixed at -1 on every call, so callers cannot set it through this
        // method.
        params.put("state", -1);
        // Alias is an optional filter: when StringUtils.isEmpty reports it empty, the key is
        // omitted.
        if (!StringUtils.isEmpty(alias))
            params.put("alias", alias);
        postMap(context, "findCanDevices", params, callback);
    }

    public void getCanDevicePhotoLog(Context context, String punitId, String pmuid, int deviceId, int page, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("deviceId", deviceId);
        params.put("page", page);
        postMap(context, "getCanDevicePhotoLog", params, callback);
    }

    public void getCanDevicePhotoUrl(Context context, String punitId, String pmuid, int deviceId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("deviceId", deviceId);
        postMap(context, "getCanDevicePhotoUrl", params, callback);
    }

    public void updateCanDevice(Context context, String punitId, String pmuid, int deviceId, int brId, String alias, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("deviceId", deviceId);
        params.put("brId", brId);
        params.put("alias", alias);
        postMap(context, "updateCanDevice", params, callback);
    }

    /**
     * photoNum is passed through as a String, unlike the int identifiers, and the endpoint name
     * posted below is setCanDeviceRegisterSuc rather than the method's own name.
     */
    public void setCanDeviceRegisterSuccess(Context context, String punitId, String pmuid, int deviceId, String photoNum, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("deviceId", deviceId);
        params.put("photoNum", photoNum);
        postMap(context, "setCanDeviceRegisterSuc", params, callback);
    }


    /**
     * Takes the same parameters as getCanDevicePhotoUrl but posts to getCanDevicePhoto, so the two
     * differ only in the endpoint named.
     */
    public void getCanDevicePhoto(Context context, String punitId, String pmuid, int deviceId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("deviceId", deviceId);
        postMap(context, "getCanDevicePhoto", params, callback);
    }
}
