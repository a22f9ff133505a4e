/*
 * Holds one patrol or inspection task: its plan, owner, timing text, check counters and permission
 * flags. It is a data carrier whose only logic is isPending; every other value is returned exactly
 * as set.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import java.io.Serializable;

/**
 * 巡更/巡检任务：state 1 待开始，2 进行中，3 已结束；type 见 PatrolMgTypeEm
 */
public class PatrolMgTask implements Serializable {

    private int id;
    private int type;
    /**
     * Only isPending interprets this field. Code that needs 进行中 or 已结束 has to compare against 2 or
     * 3 itself.
     */
    private int state;
    /**
     * headUid is an int id and headName is its display text. They are set separately, and nothing
     * links them.
     */
    private int headUid;
    private String headName;
    private String planName;
    private String labelName;
    private String pmuNames;
    private String period;
    /**
     * The time fields are preformatted strings and are not parsed here, so they cannot be compared
     * or sorted as times without parsing first.
     */
    private String planTimeStr;
    private String realTimeStr;
    private String sortType;
    private String signFlag;
    private String remark;
    /**
     * The four counters are stored independently, and nothing checks that checked plus unchecked
     * equals total. Any ratio such as checkCount/totalCount has to guard against totalCount being
     * 0.
     */
    private int totalCount;
    private int uncheckCount;
    private int checkCount;
    private int errorCount;
    /**
     * The boolean flags default to false when absent, so an unset task grants neither allAuth nor
     * admin.
     */
    private boolean allAuth;
    private boolean admin;
    private boolean customTask;
    /**
     * Display text kept separately from state and never derived from it, so setting state alone
     * leaves stateStr unchanged.
     */
    private String stateStr;

    /**
     * True for state 1 only. An unset task reads 0 and is therefore not pending.
     */
    public boolean isPending() {
        return state == 1;
    }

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHeadUid() {
        return headUid;
    }

    public void setHeadUid(int headUid) {
        this.headUid = headUid;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getPmuNames() {
        return pmuNames;
    }

    public void setPmuNames(String pmuNames) {
        this.pmuNames = pmuNames;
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

    public String getRealTimeStr() {
        return realTimeStr;
    }

    public void setRealTimeStr(String realTimeStr) {
        this.realTimeStr = realTimeStr;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUncheckCount() {
        return uncheckCount;
    }

    public void setUncheckCount(int uncheckCount) {
        this.uncheckCount = uncheckCount;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public boolean isAllAuth() {
        return allAuth;
    }

    public void setAllAuth(boolean allAuth) {
        this.allAuth = allAuth;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isCustomTask() {
        return customTask;
    }

    public void setCustomTask(boolean customTask) {
        this.customTask = customTask;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }
}
