/*
 * Sends door requests that list a unit's door channels, open a door remotely and report an open
 * attempt. Each method fills a new parameter map and passes it, with an action name and the
 * callback, to the inherited postMap, and one shared instance comes from getInstance.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class DoorOpenApi extends RequestSender {
    private static DoorOpenApi instance;

    public static DoorOpenApi getInstance() {
        if (instance == null) {
            synchronized (DoorOpenApi.class) {
                // A second null check under the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new DoorOpenApi();
                }
            }
        }
        return instance;
    }

    public void listDoorChannels(Context context, String cmuptid, String houseId, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("pmuid", houseId);
        // Always sends isAll as 1 with an empty sns string, so no caller can pick a subset of
        // channels.
        param.put("isAll", 1);
        param.put("sns", "");
        postMap(context, "getDoorChannel", param, callback);
    }

    public void openDoor(Context context, String cmuptid, String imei, String tel, int doorId, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        // The imei argument is sent under the key bleMac, here and in reportOpenLog.
        param.put("bleMac", imei);
        param.put("mobile", tel);
        param.put("punitId", cmuptid);
        param.put("seq", doorId);
        postMap(context, "openDoorRemote", param, callback);
    }

    public void reportOpenLog(Context context, String imei, String tel, int type, int position, int result, long now, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("bleMac", imei);
        param.put("mobile", tel);
        param.put("openType", type);
        param.put("ioType", position);
        param.put("openStatus", result);
        param.put("openTime", now);
        postMap(context, "uploadOpenLog", param, callback);
    }
}
