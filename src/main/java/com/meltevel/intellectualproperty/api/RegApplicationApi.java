/*
 * Sends registration-application requests that audit one application and list applications with
 * optional filters. Each method builds a new parameter map and passes it, with an action name and
 * the callback, to the inherited postMap, and one shared instance comes from getInstance.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class RegApplicationApi extends RequestSender {
    private static RegApplicationApi instance;

    public static RegApplicationApi getInstance() {
        if (instance == null) {
            synchronized (RegApplicationApi.class) {
                if (instance == null) {
                    instance = new RegApplicationApi();
                }
            }
        }
        return instance;
    }

    public void checkRegistration(Context context, String uid, int regId, boolean isChecked, String auditNotes, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pmuid", uid);
        param.put("appId", regId);
        // true sends a checkResult of 1 and false sends 2.
        param.put("checkResult", isChecked ? 1 : 2);
        param.put("checkMsg", auditNotes);
        postMap(context, "checkRegApplication", param, callback);
    }

    public void listRegApplications(Context context, String uid, int pageNum, int status, String phoneNum, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pmuid", uid);
        param.put("page", pageNum);
        // -1 means no status filter, so the status key is left out, and any other value is sent as
        // given.
        if (status != -1) {
            param.put("status", status);
        }
        // A null or empty phone number sends no keyword.
        if (!StringUtils.isEmpty(phoneNum)) {
            param.put("keyword", phoneNum);
        }
        postMap(context, "findHolderRegApplicationList", param, callback);
    }
}
