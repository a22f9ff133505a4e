/*
 * Serializable record of one facility check: numeric ids, unit name, position, ftName, remark,
 * state, checker name and date, and a list of FacilitiesItem. Values are only stored and returned;
 * nothing is checked or derived. toString nests each item's own toString through the list.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;
import java.util.List;

public class Facilities implements Serializable {
    private long id;
    private long fcId;
    private long fmuid;
    private String unitName;
    /**
     * position and ftName start as empty strings, so their getters return non-null until a caller
     * sets null; the other strings start null.
     */
    private String position = "";
    /**
     * Null until setItems runs; the setter keeps the caller's list, so later changes to that list
     * show here.
     */
    private List<FacilitiesItem> items;
    private long fid;
    private long uid;
    private String ftName = "";
    private String remark;
    /**
     * Reads 0 until set; the class gives its values no meaning.
     */
    private int state;
    private String checkName;
    /**
     * Kept as text and never parsed, so its format is whatever the setter received.
     */
    private String checkDate;

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckName() {
        return checkName;
    }

    public long getFcId() {
        return fcId;
    }

    public long getFid() {
        return fid;
    }

    public long getFmuid() {
        return fmuid;
    }

    public String getFtName() {
        return ftName;
    }

    public long getId() {
        return id;
    }

    public List<FacilitiesItem> getItems() {
        return items;
    }

    public String getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    public long getUid() {
        return uid;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public void setFcId(long fcId) {
        this.fcId = fcId;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setFmuid(long fmuid) {
        this.fmuid = fmuid;
    }

    public void setFtName(String ftName) {
        this.ftName = ftName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(List<FacilitiesItem> items) {
        this.items = items;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * A null items prints as items=null; otherwise List.toString prints each FacilitiesItem inside
     * brackets.
     */
    @Override
    public String toString() {
        return "Facilities{" +
                "id=" + id +
                ", fcId=" + fcId +
                ", fmuid=" + fmuid +
                ", unitName='" + unitName + '\'' +
                ", position='" + position + '\'' +
                ", items=" + items +
                ", fid=" + fid +
                ", uid=" + uid +
                ", ftName='" + ftName + '\'' +
                ", remark='" + remark + '\'' +
                ", state=" + state +
                ", checkName='" + checkName + '\'' +
                ", checkDate='" + checkDate + '\'' +
                '}';
    }
}
