/*
 * Holds one patrol or inspection plan: id and type, name and labelName, period and planned time
 * text, and a state with its display text. It also carries headName, the schedule's effective and
 * expiry dates, begin and end times, and a remark. Every field is a plain value with a getter and
 * setter. Dates and times are kept as strings, so nothing here parses, validates or compares them.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import java.io.Serializable;

/**
 * 巡更/巡检计划
 */
public class PatrolMgPlan implements Serializable {

    private int id;
    /**
     * Int code stored as given; nothing in this class maps it to a named kind.
     */
    private int type;
    private String name;
    private String labelName;
    private String period;
    private String planTimeStr;
    /**
     * Paired with stateStr, which carries its display text; the two are set independently, so
     * updating one does not change the other.
     */
    private int state;
    private String stateStr;
    private String headName;
    /**
     * Both schedule dates are plain strings, so any range check, such as whether a plan is in
     * effect, has to parse them first.
     */
    private String scheduleEffDate;
    private String scheduleExpDate;
    private String beginTime;
    private String endTime;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPlanTimeStr() {
        return planTimeStr;
    }

    public void setPlanTimeStr(String planTimeStr) {
        this.planTimeStr = planTimeStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public String getScheduleEffDate() {
        return scheduleEffDate;
    }

    public void setScheduleEffDate(String scheduleEffDate) {
        this.scheduleEffDate = scheduleEffDate;
    }

    public String getScheduleExpDate() {
        return scheduleExpDate;
    }

    public void setScheduleExpDate(String scheduleExpDate) {
        this.scheduleExpDate = scheduleExpDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
