/*
 * Holds one visitor entry as Strings (picture URL, name, remark, time, toAddr and peer number) and
 * can be passed through Java serialization.
 */
package com.meltevel.intellectualproperty.bean;

import com.meltevel.intellectualproperty.utils.StringUtils;

import java.io.Serializable;

public class VisitorBean implements Serializable {

    private String picUrl;
    private String vname;
    private String remark;
    private String time;
    private String toAddr;
    private String peerNum;

    public String getPeerNum() {
        return peerNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getTimeStr() {
        // Parses the stored time text as a long and passes it to StringUtils.formatTime. A null
        // time, or text that isn't a whole number, makes Long.parseLong throw
        // NumberFormatException; for example, "1500" parses but "15.0" does not.
        return StringUtils.formatTime(Long.parseLong(this.time));
    }

    public String getToAddr() {
        return toAddr;
    }

    public String getVname() {
        return vname;
    }

    public void setPeerNum(String peerNum) {
        this.peerNum = peerNum;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToAddr(String toAddr) {
        this.toAddr = toAddr;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }
}
