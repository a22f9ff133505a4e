/*
 * Serializable message with its text, a long send time and an int send type.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

public class MsgBean implements Serializable {
    private String msgContent;
    private long sendTime;
    private int sendType;

    /**
     * The accessor pair is getMsg/setMsg while the field is msgContent, so the property and field
     * names differ; toString labels the text msg under the heading Msgs.
     */
    public String getMsg() {
        return msgContent;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getSendType() {
        return sendType;
    }

    public void setMsg(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    @Override
    public String toString() {
        return "Msgs{" +
                "msg='" + msgContent + '\'' +
                ", sendTime=" + sendTime +
                ", sendType=" + sendType +
                '}';
    }
}
