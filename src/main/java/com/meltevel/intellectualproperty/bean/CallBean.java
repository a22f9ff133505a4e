/*
 * Serializable carrier for call details: a type string, three int flags, a long channelId and
 * several name and id strings. It has only the default constructor and setters, so callers fill it
 * field by field, and toString prints all eight fields.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

public class CallBean implements Serializable {
    private String type;
    /**
     * is_call_control, enterType and isIMInfo are ints that read 0 until set; the class attaches
     * no meaning to their values.
     */
    private int is_call_control;
    private int enterType;
    /**
     * Held as a long, so ids beyond the int range survive; it reads 0 until set.
     */
    private long channelId;
    private String cname;
    private String xiaoQuName;
    private int isIMInfo;
    private String punitId;

    public long getChannelId() {
        return channelId;
    }

    public String getCname() {
        return cname;
    }

    public int getEnterType() {
        return enterType;
    }

    public int getIsIMInfo() {
        return isIMInfo;
    }

    public int getIs_call_control() {
        return is_call_control;
    }

    public String getPunitId() {
        return punitId;
    }

    public String getType() {
        return type;
    }

    public String getXiaoQuName() {
        return xiaoQuName;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setIsIMInfo(int isIMInfo) {
        this.isIMInfo = isIMInfo;
    }

    public void setIs_call_control(int is_call_control) {
        this.is_call_control = is_call_control;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXiaoQuName(String xiaoQuName) {
        this.xiaoQuName = xiaoQuName;
    }

    /**
     * Strings are printed in quotes and numbers bare, so a null cname appears as cname='null'.
     */
    @Override
   public String toString() {
        return "CallBean{" +
                "type='" + type + '\'' +
                ", is_call_control=" + is_call_control +
                ", enterType=" + enterType +
                ", channelId=" + channelId +
                ", cname='" + cname + '\'' +
                ", xiaoQuName='" + xiaoQuName + '\'' +
                ", isIMInfo=" + isIMInfo +
                ", punitId='" + punitId + '\'' +
                '}';
    }
}
