/*
 * Implements MessageHandler over plain TextMessage, where the signalling lives as JSON in the
 * message extra with a numeric status. The constructor requires TextMessage content and hands the
 * extra to TenetRTCMessage.get. buildMessage produces the reverse form: an empty-text TextMessage
 * whose extra holds the status code and a data string.
 */
package com.meltevel.call.rtc2.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.call.rtc2.bean.CallInfo;
import com.meltevel.call.rtc2.constant.ReceiveHandleMessageStatus;
import com.meltevel.call.rtc2.constant.SendHandleMessageStatus;
import com.meltevel.call.rtc2.message.TenetRTCMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class TextMessageHandler implements MessageHandler {
    private Message message;
    private TenetRTCMessage rtcMessage;
    private String extra;

    public TextMessageHandler() {
    }

    public TextMessageHandler(Message message) {
        this.message = message;
        // The cast assumes the message content is a TextMessage; any other content type fails
        // here.
        TextMessage content = (TextMessage) message.getContent();
        rtcMessage = TenetRTCMessage.get(content.getExtra());
        extra = content.getExtra();
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public MessageContent buildMessage(SendHandleMessageStatus status, String extra) {
        // A status with no case below leaves the code at 0.
        int value = 0;

        switch (status) {
            case Busy:
                value = 5;
                break;

            case HangUp:
                value = 3;
                break;

            case Reject:
                value = 2;
                break;

            case AnswerOfVideo:
                value = 1;
                break;

            case AnswerOfAudio: {
                value = 6;
                break;
            }
            case InviteConfirm:
                value = 9;
                break;

            case OpenDoor: {
                value = 7;
                break;
            }
        }

        // For example, HangUp with an empty extra produces {"status":3,"data":"{}"}, and data is
        // always a JSON string rather than a nested object.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", value);

        if (!TextUtils.isEmpty(extra))
            jsonObject.put("data", extra);

        else {
            JSONObject emptyData = new JSONObject();
            jsonObject.put("data", emptyData.toJSONString());
        }

        String content = jsonObject.toJSONString();

        TextMessage textMessage = TextMessage.obtain("");
        textMessage.setExtra(content);

        return textMessage;
    }

    @Override
    public ReceiveHandleMessageStatus getReceiveStatus() {
        // A missing parsed message, or a status code other than 0, 3 or 4, gives null.
        if (rtcMessage == null)
            return null;

        switch (rtcMessage.getStatus()) {
            case 0:
                return ReceiveHandleMessageStatus.Call;

            case 3:
                return ReceiveHandleMessageStatus.HangUp;

            case 4:
                return ReceiveHandleMessageStatus.TimeOut;
        }

        return null;
    }

    @Override
    public CallInfo getCallInfo() {
        // This delegates without a null check, unlike getReceiveStatus, so call it only after
        // getReceiveStatus has returned a status.
        return rtcMessage.getCallInfo();
    }

}
