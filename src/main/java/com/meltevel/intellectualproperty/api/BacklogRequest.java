/*
 * Builds request parameter maps for task backlog lookups and hands each to the postMap method
 * inherited from RequestSender, along with an endpoint name and the caller's callback. Callers
 * reach it through the shared instance that getInstance creates on first use.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class BacklogRequest extends RequestSender {
    private static BacklogRequest instance;

    public static BacklogRequest getInstance() {
        if (instance == null) {
            synchronized (BacklogRequest.class) {
                if (instance == null) {
                    instance = new BacklogRequest();
                }
            }
        }
        return instance;
    }

    public void getTaskStatesByType(Context context, String punitId, String pmuid, BacklogType type, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        // The BacklogType enum is not sent itself; its getVal() value goes under the "type" key.
        params.put("type", type.getVal());
        postMap(context, "getStateListByType", params, callback);
    }

    public void searchTasks(Context context, String punitId, String pmuid, String keyword, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        // When StringUtils.isEmpty reports the keyword empty, the key is left out of the map
        // instead of being sent as a blank search term.
        if(!StringUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        postMap(context, "searchTasksByKeyword", params, callback);
    }
}
