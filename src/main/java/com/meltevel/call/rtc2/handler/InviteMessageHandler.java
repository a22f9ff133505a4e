/*
 * Implements MessageHandler for call signalling carried by dedicated Rong message classes. A
 * handler built from a received Message keeps its raw extra and, for invites, parses that extra
 * into a CallInfo. getReceiveStatus maps the content class to a receive status. buildMessage
 * creates the outgoing content for each send status. An instance made with the no-argument
 * constructor should only be used for buildMessage, because getReceiveStatus reads the stored
 * message.
 */
package com.meltevel.call.rtc2.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.call.rtc2.bean.CallInfo;
import com.meltevel.call.rtc2.constant.ReceiveHandleMessageStatus;
import com.meltevel.call.rtc2.constant.SendHandleMessageStatus;
import com.meltevel.call.rtc2.message.CallAcceptOfVideoMessage;
import com.meltevel.call.rtc2.message.CallBusyMessage;
import com.meltevel.call.rtc2.message.CallHangupMessage;
import com.meltevel.call.rtc2.message.CallInviteConfirmMessage;
import com.meltevel.call.rtc2.message.CallInviteMessage;
import com.meltevel.call.rtc2.message.CallRejectMessage;
import com.meltevel.call.rtc2.message.CallTimeoutMessage;
import com.meltevel.call.rtc2.message.CmdOpenDoorMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Map;

public class InviteMessageHandler implements MessageHandler {
    /**
     * Message passed to the constructor; it is null for the no-argument constructor.
     */
    private Message message;
    /**
     * Raw extra string of an invite, kept even when it cannot be parsed.
     */
    private String extra;
    /**
     * Null unless the invite extra held a non-empty, parseable "data" string.
     */
    private CallInfo callInfo;

    /**
     * Wraps the payload as {"data": "<json string>"}, so data is a JSON string nested inside JSON,
     * which is the form the constructor parses back. For example, extra {"a":1} gives
     * {"data":"{\"a\":1}"}. An empty extra with an empty map gives {"data":"{}"}.
     */
    private String buildExtra(Map<String, Object> map, String data) {
        JSONObject json = new JSONObject();
        if (TextUtils.isEmpty(data)) {
            JSONObject jsonObject = new JSONObject();
            for (String key : map.keySet())
                jsonObject.put(key, map.get(key));

            data = jsonObject.toJSONString();
        }

        json.put("data", data);
        return json.toJSONString();
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public MessageContent buildMessage(SendHandleMessageStatus status, String extra) {
        switch (status) {
            case Busy:
                return CallBusyMessage.obtain();
            case HangUp:
                return CallHangupMessage.obtain("挂断");
            case Reject:
                return CallRejectMessage.obtain("拒绝接听");
            case AnswerOfVideo:
                return CallAcceptOfVideoMessage.obtain("视频接听");
            case AnswerOfAudio:
                // The audio answer reuses the video-accept message class and differs only in its
                // text.
                return CallAcceptOfVideoMessage.obtain("语音接听");
            case InviteConfirm:
                return CallInviteConfirmMessage.obtain("已接收到来电消息");
            case OpenDoor: {
                CmdOpenDoorMessage message = CmdOpenDoorMessage.obtain("开门");
                // Only the open-door message carries a payload, built by buildExtra from the
                // caller's extra.
                message.setExtra(buildExtra(new HashMap<String, Object>(), extra));

                return message;
            }
        }

        // Any status without a case above yields null.
        return null;
    }

    @Override
    public ReceiveHandleMessageStatus getReceiveStatus() {
        // Only invite, hang-up and timeout content map to a status; busy, reject and other content
        // return null.
        if (message.getContent() instanceof CallInviteMessage) {
            return ReceiveHandleMessageStatus.Call;

        } else if (message.getContent() instanceof CallHangupMessage) {
            return ReceiveHandleMessageStatus.HangUp;

        } else if (message.getContent() instanceof CallTimeoutMessage) {
            return ReceiveHandleMessageStatus.TimeOut;
        }

        return null;
    }

    @Override
    public CallInfo getCallInfo() {
        return callInfo;
    }

    public InviteMessageHandler(){
    }

    /**
     * Parsing happens in two steps: the extra is parsed as JSON, and its "data" string is parsed
     * again to fill CallInfo. A JSONException is printed and swallowed, so callInfo may stay null,
     * or stay partly filled if the failure occurs after it was created.
     */
    public InviteMessageHandler(Message message) {
        this.message = message;
        if (message.getContent() instanceof CallInviteMessage) {
            CallInviteMessage content = (CallInviteMessage) message.getContent();
            extra = content.getExtra();

            try {
                JSONObject obj = JSON.parseObject(content.getExtra());
                if (obj != null && obj.containsKey("data")) {
                    String data = obj.getString("data");
                    if (data != null && data.length() > 0) {
                        JSONObject jobj = JSON.parseObject(data);
                        callInfo = new CallInfo();
                        callInfo.setPunitId(jobj.getString("punitId"));
                        callInfo.setPunitName(jobj.getString("xiaoQuName"));
                        callInfo.setUnitName(jobj.getString("cname"));
                        callInfo.setChannelId(jobj.getInteger("channelId"));
                        callInfo.setDeviceType(jobj.getInteger("is_call_control"));
                        callInfo.setRoomId(jobj.getString("roomId"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
