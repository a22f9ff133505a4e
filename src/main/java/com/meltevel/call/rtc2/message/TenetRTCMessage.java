package com.meltevel.call.rtc2.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.call.rtc2.bean.CallInfo;

/**
 * Call signalling carried in a TextMessage's extra: {"status": n, "data": "<call JSON>"}, status 0
 * call, 3 hang-up, 4 timeout. The call JSON has the keys of the invite message.
 */
public class TenetRTCMessage {

    private int status;
    private CallInfo callInfo;

    /**
     * Null when the extra is empty, not JSON or has no status.
     */
    public static TenetRTCMessage get(String extraJson) {
        try {
            JSONObject json = JSON.parseObject(extraJson);
            if (json == null || !json.containsKey("status")) {
                return null;
            }
            TenetRTCMessage message = new TenetRTCMessage();
            message.status = json.getIntValue("status");
            String data = json.getString("data");
            if (data != null && data.length() > 0) {
                JSONObject jobj = JSON.parseObject(data);
                if (jobj != null) {
                    CallInfo callInfo = new CallInfo();
                    callInfo.setPunitId(jobj.getString("punitId"));
                    callInfo.setPunitName(jobj.getString("xiaoQuName"));
                    callInfo.setUnitName(jobj.getString("cname"));
                    callInfo.setChannelId(jobj.getInteger("channelId"));
                    callInfo.setDeviceType(jobj.getInteger("is_call_control"));
                    callInfo.setRoomId(jobj.getString("roomId"));
                    message.callInfo = callInfo;
                }
            }
            return message;
        } catch (Exception e) {
            return null;
        }
    }

    public int getStatus() {
        return status;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }
}
