/*
 * Serializable record of one visitor-vehicle entry, with every field stored as a String and read
 * or written through plain accessors; nothing here validates or converts values.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 访客车辆记录
 */
public class VisitorCarBean implements Serializable {

    /**
     * Identifier kept as a String, so matching is done by text.
     */
    private String id;
    private String vname;
    private String pname;
    private String mobile;
    private String vplateNum;
    /**
     * Kept as text, not an int, so any arithmetic needs parsing by the caller, and non-numeric
     * text is not rejected.
     */
    private String peopleNum;
    private String hinfo;
    /**
     * Unlike the long timestamps in the device beans, this date is stored as text and returned
     * as-is, with no parsing or formatting.
     */
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVplateNum() {
        return vplateNum;
    }

    public void setVplateNum(String vplateNum) {
        this.vplateNum = vplateNum;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getHinfo() {
        return hinfo;
    }

    public void setHinfo(String hinfo) {
        this.hinfo = hinfo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
