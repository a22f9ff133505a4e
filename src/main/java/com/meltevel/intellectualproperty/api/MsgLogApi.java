/*
 * Sends message-log requests that delete, list, count unread and mark messages read. Each method
 * builds a new parameter map and passes it, with an action name and the callback, to the inherited
 * postMap. One shared instance comes from getInstance.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class MsgLogApi extends RequestSender {
    private static MsgLogApi instance;

    public static MsgLogApi getInstance() {
        if (instance == null) {
            synchronized (MsgLogApi.class) {
                // A second null check under the lock keeps two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new MsgLogApi();
                }
            }
        }
        return instance;
    }

    public void deleteMsgs(Context context, String uid, String id, int type, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pmuid", uid);
        // id goes out unchanged under ids and type under isAll, and markMsgsRead uses the same two
        // keys.
        param.put("ids", id);
        param.put("isAll", type);
        postMap(context, "deleteMsgLogs", param, callback);
    }

    public void listMsgs(Context context, String uid, int pageNum, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pmuid", uid);
        // The page number is passed through unchanged, and no bounds are checked here.
        param.put("page", pageNum);
        postMap(context, "getMsgList", param, callback);
    }

    public void getUnreadCount(Context context, String pmuid, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pmuid", pmuid);
        postMap(context, "getUnreadMsgCount", param, callback);
    }

    public void markMsgsRead(Context context, String pmuid, String id, int type, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pmuid", pmuid);
        param.put("ids", id);
        param.put("isAll", type);
        postMap(context, "updateMsgLogsToRead", param, callback);
    }
}
