/*
 * Builds request maps for legal devices: adding one by sn and type, paging through them, and
 * fetching the available types. Each map is passed with an endpoint name and the callback to the
 * inherited postMap, through the shared instance that getInstance creates on first use.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LegalDeviceRequest extends RequestSender {
    private static LegalDeviceRequest instance;

    public static LegalDeviceRequest getInstance() {
        if (instance == null) {
            synchronized (LegalDeviceRequest.class) {
                if (instance == null) {
                    instance = new LegalDeviceRequest();
                }
            }
        }
        return instance;
    }

    public void addLegalDevice(Context context, String punitId, String pmuid, String sn, int type, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("sn", sn);
        params.put("type", type);
        postMap(context, "addLegalDevice", params, callback);
    }

    public void getLegalDevices(Context context, String punitId, String pmuid, int page, String sn, int type, boolean isAll, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", page);
        if (StringUtils.isNotEmpty(sn))
            params.put("sn", sn);
        // A type of -1 drops the type filter; sn is likewise omitted when empty.
        if (type != -1)
            params.put("type", type);
        // isAll is always sent, encoded as 1 for true and 0 for false, unlike the optional sn and
        // type filters.
        params.put("isAll", isAll ? 1 : 0);
        postMap(context, "getLegalDevicePage", params, callback);
    }

    public void getLegalDeviceTypes(Context context, String punitId, String pmuid, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        // Only punitId and pmuid are sent; this request carries no page number.
        postMap(context, "getLegalDeviceType", params, callback);
    }
}
