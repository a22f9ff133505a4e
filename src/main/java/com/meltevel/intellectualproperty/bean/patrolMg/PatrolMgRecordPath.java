/*
 * One sign-in entry per point on a task's path, kept as a plain Serializable bean. All values are
 * stored as received, and no method derives one from another.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import java.io.Serializable;

/**
 * 任务的签到轨迹（getPatrolRecordPath）：每个点一条，signTime 为 0 时未签到
 */
public class PatrolMgRecordPath implements Serializable {

    /**
     * A long, unlike the int ids in the sibling beans, so ids above Integer.MAX_VALUE are kept
     * intact.
     */
    private long logId;
    private String pointName;
    private String sn;
    private String pmuName;
    /**
     * Test for 0 before formatting this as a time, since an unsigned point carries no real time.
     */
    private long signTime;
    private int state;
    private int signType;
    /**
     * Kept alongside the int state and never computed from it, so the two can disagree if only one
     * is set.
     */
    private String stateText;
    private String logTimeStr;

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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPmuName() {
        return pmuName;
    }

    public void setPmuName(String pmuName) {
        this.pmuName = pmuName;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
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
}
