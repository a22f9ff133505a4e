/*
 * Builds request maps for indoor unit management: adding, editing, deleting and paging indoor
 * units, and fetching device types for a DeviceTypeEm category. Each method fills a new HashMap
 * and hands it, with a fixed endpoint name and the callback, to postMap inherited from
 * RequestSender. This file uses the intellectualproperty.utils StringUtils rather than the
 * community one used by some sibling request classes.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class IndoorRequest extends RequestSender {
    private static IndoorRequest instance;

    public static IndoorRequest getInstance() {
        if (instance == null) {
            synchronized (IndoorRequest.class) {
                if (instance == null) {
                    instance = new IndoorRequest();
                }
            }
        }
        return instance;
    }

    public void addIndoor(Context context, String punitId, String pmuid, String name, String sn, String model, int burId, int sort, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("sn", sn);
        // sn, burId, sort and name are always sent; model is included only when
        // StringUtils.isNotEmpty accepts it.
        if (StringUtils.isNotEmpty(model))
            params.put("model", model);
        params.put("burId", burId);
        params.put("sort", sort);
        params.put("name", name);
        postMap(context, "addIndoor", params, callback);
    }

    public void deleteIndoor(Context context, String punitId, String pmuid, int indoorId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("indoorId", indoorId);
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        postMap(context, "deleteIndoor", params, callback);
    }

    /**
     * Device types are requested without punitId or pmuid; only the enum's getCode() value is
     * sent, under "type".
     */
    public void getDeviceTypes(Context context, DeviceTypeEm deviceType, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", deviceType.getCode());
        postMap(context, "getDeviceTypes", params, callback);
    }

    public void getIndoorList(Context context, String punitId, int page, String sn, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("page", page);
        if (!StringUtils.isEmpty(sn))
            params.put("sn", sn);
        postMap(context, "getIndoorList", params, callback);
    }

    /**
     * Editing sends only name and sort for an existing indoorId; the sn, model and burId given to
     * addIndoor are not part of this map.
     */
    public void editIndoor(Context context, String punitId, String pmuid, int indoorId, String name, int sort, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("indoorId", indoorId);
        params.put("sort", sort);
        params.put("name", name);
        postMap(context, "editIndoor", params, callback);
    }
}
