/*
 * Builds lookups for the building hierarchy: the building units of a punit, their entrances and
 * rooms, and the punits of a property manager. Each method fills a HashMap, adding name filters
 * only when they are non-empty, and passes it with an endpoint name and the callback to the
 * inherited postMap.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UnitRequest extends RequestSender {
    private static UnitRequest instance;

    public static UnitRequest getInstance() {
        if (instance == null) {
            synchronized (UnitRequest.class) {
                if (instance == null) {
                    instance = new UnitRequest();
                }
            }
        }
        return instance;
    }

    public void getBuUnits(Context context, String punitId, String buName, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        if (!StringUtils.isEmpty(buName))
            params.put("buName", buName);
        postMap(context, "getBUnitList", params, callback);
    }

    public void getBuRoomsByUnit(Context context, String punitId, int buId, int bueId, String burName, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("buId", buId);
        // bueId -1 leaves the entrance id out of the map; an empty burName likewise drops the
        // room-name filter.
        if (bueId != -1)
            params.put("bueId", bueId);
        if (!StringUtils.isEmpty(burName))
            params.put("burName", burName);
        postMap(context, "getBURoomList", params, callback);
    }

    public void getPunitsByPmuid(Context context, String pmuid, String name, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // This is the only lookup here keyed by pmuid instead of punitId; name narrows the list
        // only when non-empty.
        params.put("pmuid", pmuid);
        if (!StringUtils.isEmpty(name))
            params.put("name", name);
        postMap(context, "getPunitsByPmuid", params, callback);
    }

    public void getBuEntrances(Context context, String punitId, int buId, String bueName, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        // Lists the entrances of one building unit buId, with bueName as an optional name filter.
        params.put("buId", buId);
        if (!StringUtils.isEmpty(bueName))
            params.put("bueName", bueName);
        postMap(context, "getBUnitEntranceList", params, callback);
    }
}
