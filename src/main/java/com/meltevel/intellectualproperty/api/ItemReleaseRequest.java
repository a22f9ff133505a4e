/*
 * Sends item release requests: listing releases by page, reading one by irId, recording a check
 * result and confirming a release. Each method assembles a HashMap and passes it with an endpoint
 * name and the caller's callback to the inherited postMap. The shared instance comes from
 * getInstance.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class ItemReleaseRequest extends RequestSender {
    private static ItemReleaseRequest instance;

    public static ItemReleaseRequest getInstance() {
        if (instance == null) {
            synchronized (ItemReleaseRequest.class) {
                if (instance == null) {
                    instance = new ItemReleaseRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Takes pmuid before punitId, the reverse of getReleaseItemPage and getReleaseItemList, so
     * callers must watch the argument order. The boolean result is sent as 1 when true and 2 when
     * false, never 0.
     */
    public void submitCheckResult(Context context, String pmuid, String punitId, String irId, boolean result, String note, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);
        params.put("punitId", punitId);
        params.put("irId", irId);
        params.put("result", result ? 1 : 2);
        params.put("note", note);
        postMap(context, "checkItemsRelease", params, callback);
    }

    public void getReleaseItemPage(Context context, String punitId, String pmuid, int page, int curCheckResult, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);
        params.put("punitId", punitId);
        params.put("page", page);
        // -1 means no check-result filter: for curCheckResult -1 the key is left out, while any
        // other value, such as 2, is sent as is.
        if (curCheckResult != -1)
            params.put("curCheckResult", curCheckResult);
        postMap(context, "getItemsReleaseAll", params, callback);
    }

    public void getReleaseItemById(Context context, String pmuid, String punitId, String irId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);
        params.put("punitId", punitId);
        params.put("irId", irId);
        postMap(context, "getItemsReleaseById", params, callback);
    }

    public void getReleaseItemList(Context context, String punitId, String pmuid, int page, int status, String keyword, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);
        params.put("punitId", punitId);
        params.put("page", page);
        // status follows the same -1 rule, and keyword is added only when StringUtils.isEmpty
        // reports it non-empty, so each of the two filters can be switched off on its own.
        if(status != -1)
            params.put("status", status);
        if (!StringUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        postMap(context, "getItemsReleaseList", params, callback);
    }

    /**
     * 放行确认
     */
    public void confirmRelease(Context context, String pmuid, String punitId, String irId, boolean result, String note, ApiClient.RequestCallback callback) {
        // Builds exactly the same map as submitCheckResult, including the 1/2 result encoding, but
        // posts it to releaseConfirmNew.
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);
        params.put("punitId", punitId);
        params.put("irId", irId);
        params.put("result", result ? 1 : 2);
        params.put("note", note);
        postMap(context, "releaseConfirmNew", params, callback);
    }
}
