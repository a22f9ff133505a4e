/*
 * Sends notice requests that mark a notice read and list a unit's notices. Each builds a new
 * parameter map and passes it, with an action name and the callback, to the inherited postMap, and
 * one shared instance comes from getInstance.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class NoticeApi extends RequestSender {
    private static NoticeApi instance;

    public static NoticeApi getInstance() {
        if (instance == null) {
            synchronized (NoticeApi.class) {
                // Checked again under the lock so that callers arriving at the same time on first
                // use create only one instance.
                if (instance == null) {
                    instance = new NoticeApi();
                }
            }
        }
        return instance;
    }

    public void markNoticeRead(Context context, String cmuptid, String houseId, int id, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("pmuid", houseId);
        param.put("noticeId", id);
        postMap(context, "addNoticeReader", param, callback);
    }

    public void listNotices(Context context, String cmuptid, String houseId, int pageNum, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("pmuid", houseId);
        // This listing sends its page under pageNum, where the other listing calls use page, and
        // it fixes type to 2 for every call.
        param.put("pageNum", pageNum);
        param.put("type", 2);
        postMap(context, "getPunitNoticeList", param, callback);
    }
}
