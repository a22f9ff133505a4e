/*
 * Holds a facility's inspection status together with its log details. That covers the facility's
 * own fields, a numeric state with its display text, a check time and a log id, and the log's
 * point, pmuName, plan, time text and remark. All fields are plain values filled from outside, and
 * the class does no formatting or mapping, so state and stateText are set independently and
 * nothing here keeps them consistent.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import java.io.Serializable;

/**
 * 设施的检查情况
 */
public class PatrolMgFacilityDetail implements Serializable {

    private int id;
    private String name;
    private String sn;
    private String regionName;
    /**
     * Numeric code stored as given; the readable label arrives separately in stateText and is not
     * derived here.
     */
    private int state;
    /**
     * Kept as a raw long, whereas logTimeStr is already text; this class never converts between
     * them.
     */
    private long checkTime;
    /**
     * Declared long, unlike the int id, so keep it long when passing it on to avoid narrowing.
     */
    private long logId;
    private String pointName;
    private String pmuName;
    private String planName;
    private String stateText;
    private String logTimeStr;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPmuName() {
        return pmuName;
    }

    public void setPmuName(String pmuName) {
        this.pmuName = pmuName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getStateText() {
        return stateText;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public String getLogTimeStr() {
        return logTimeStr;
    }

    public void setLogTimeStr(String logTimeStr) {
        this.logTimeStr = logTimeStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
