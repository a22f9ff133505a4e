/*
 * Holds one visitor reservation awaiting or past review: the visitor's details, the visit time,
 * and a state whose text getStateStr supplies.
 */
package com.meltevel.intellectualproperty.bean.visitor;

import java.io.Serializable;

/**
 * 访客预约（getVisitorReservationList）：state 0 待审核，1 已同意，2 已拒绝；time 为来访时间
 */
public class VisitorReservation implements Serializable {

    private int id;
    /**
     * punitId and unitName are separate values, set independently.
     */
    private int punitId;
    private String unitName;
    private String name;
    private String mobile;
    /**
     * Free text, unlike the int codes elsewhere, and not interpreted here.
     */
    private String type;
    private int peopleNum;
    private String plateNum;
    /**
     * time and createDate are long timestamps stored as received. Nothing here formats or orders
     * them.
     */
    private long time;
    private long createDate;
    private String info;
    private String note;
    /**
     * Stored as a string reference. The image is not loaded or checked here.
     */
    private String faceImg;
    /**
     * An unset field stays 0, which is the same as the pending value, so the two cannot be told
     * apart.
     */
    private int state;

    /**
     * Any value outside 0 to 2 gives the empty string. An unset state is also 0, so it shows 待审核
     * just like a real pending entry.
     */
    public String getStateStr() {
        switch (state) {
            case 0:
                return "待审核";
            case 1:
                return "已同意";
            case 2:
                return "已拒绝";
            default:
                return "";
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPunitId() {
        return punitId;
    }

    public void setPunitId(int punitId) {
        this.punitId = punitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
