/*
 * Sends device-control requests for video channels, doors, road gates, parking records and access
 * tokens. Each method packs its arguments into a new map of named parameters and passes it, with
 * an action name and the caller's callback, to the inherited postMap. One shared instance is
 * reached through getInstance, and the methods keep no state of their own, so calls may come in
 * any order.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class DeviceControlApi extends RequestSender {
    /**
     * Holds the single instance and stays null until the first getInstance call.
     */
    private static DeviceControlApi instance;

    public static DeviceControlApi getInstance() {
        if (instance == null) {
            synchronized (DeviceControlApi.class) {
                // Checked again under the class lock so that two threads that both saw null before
                // locking do not each create an instance.
                if (instance == null) {
                    instance = new DeviceControlApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取视频列表
     */
    public void listVideos(Context context, String cmuptid, int pageNum, String channel, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("page", pageNum);
        // A null or empty channel leaves out both filter keys, so the request carries only the
        // unit id and the page number.
        if (!StringUtils.isEmpty(channel)) {
            // 同一关键字同时按通道名和序列号筛选
            param.put("channelName", channel);
            param.put("sn", channel);
        }
        postMap(context, "getVideoList", param, callback);
    }

    /**
     * 远程开门
     */
    public void openDoorByVideo(Context context, String channel, String cmuptid, int doorId, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("sn", channel);
        // Here the cmuptid argument goes out under the key pmuid, while the other methods send it
        // as punitId.
        param.put("pmuid", cmuptid);
        param.put("seq", doorId);
        postMap(context, "openDoorRemoteVs", param, callback);
    }

    public void openRoadGate(Context context, String cmuptid, int doorId, boolean isInRoad, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("channelId", doorId);
        // Turns the flag into a numeric type: true sends 1 and false sends 2.
        param.put("type", isInRoad ? 1 : 2);
        postMap(context, "openRoadGateVs", param, callback);
    }

    public void recordParkingIn(Context context, String cmuptid, int doorId, String numberPlate, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("channelId", doorId);
        param.put("plateNum", numberPlate);
        postMap(context, "parkCarIn", param, callback);
    }

    public void recordParkingOut(Context context, String cmuptid, int doorId, String numberPlate, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("channelId", doorId);
        param.put("plateNum", numberPlate);
        postMap(context, "parkCarOut", param, callback);
    }

    public void rebootDoor(Context context, String cmuptid, String houseId, int doorId, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        // houseId goes out as pmuid, and doorId is sent under its own key doorId rather than the
        // channelId key that the gate and parking calls use.
        param.put("pmuid", houseId);
        param.put("doorId", doorId);
        postMap(context, "rebootDoorRemoteVs", param, callback);
    }

    public void storeAccessToken(Context context, int id, String token, long time, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("accessToken", token);
        // The expiry time is sent as the long given, with no unit conversion here.
        param.put("expireTime", time);
        postMap(context, "saveAccessToken", param, callback);
    }
}
