/*
 * Builds the two property-manager authorization calls, one granting to a set of punits and one
 * listing the authorizations for a pmuid. Each map is handed with an endpoint name and the
 * callback to the inherited postMap.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class PmAuthRequest extends RequestSender {
    private static PmAuthRequest instance;

    public static PmAuthRequest getInstance() {
        if (instance == null) {
            synchronized (PmAuthRequest.class) {
                if (instance == null) {
                    instance = new PmAuthRequest();
                }
            }
        }
        return instance;
    }

    public void authorizeDcToPunits(Context context, String pmuid, String punitIds, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);
        // punitIds is a single String sent as is; any joining of several ids into it is left to
        // the caller.
        params.put("punitIds", punitIds);
        postMap(context, "authDcToPunits", params, callback);
    }

    public void getPmAuthList(Context context, String pmuid, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);
        postMap(context, "getPmAuthList", params, callback);
    }
}
