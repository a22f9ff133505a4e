/*
 * Sends the two requests for a unit's acceptance images through the shared RequestSender. One
 * uploads image files as multipart attachments and the other fetches them. Both identify the
 * caller by punitId and pmuid and report back only through the given callback.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.network.Attachment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcceptImageApi extends RequestSender {

    private static AcceptImageApi instance;

    /**
     * Lazily creates the single shared instance; the second null check inside the lock keeps two
     * racing threads from each building one.
     */
    public static AcceptImageApi getInstance() {
        if (instance == null) {
            synchronized (AcceptImageApi.class) {
                if (instance == null) {
                    instance = new AcceptImageApi();
                }
            }
        }
        return instance;
    }

    public void uploadAcceptImages(Context context, String punitId, String pmuid, List<File> picList, final ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        List<Attachment> attachments = new ArrayList<>();
        // A null or empty picList still posts the request, just with no attachments.
        if (picList != null && picList.size() > 0) {
            for (File file : picList) {
                attachments.add(Attachment.create(1, "files", file.getAbsolutePath(), true));
            }
        }
        postAttachments(context, "uploadUpayAccpetImgages", params, attachments, callback);
    }

    public void getAcceptImages(Context context, String punitId, String pmuid, final ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        postMap(context, "getUpayAccpetImgages", params, callback);
    }
}
