/*
 * Serializable data holder for one item-release slip shown as a list row. It holds who registered
 * the slip, the unit and room names, the release type, a handling time, and where the slip stands
 * in the review flow. It has no logic: each accessor reads or writes one field. ArticleDataBean
 * extends it with the released goods and the review history.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 物品放行单（getItemsReleaseList）：curNode 1 业主审核、2 物业审核、3 门岗放行；curCheckResult 0 待处理、1 通过、2 不通过
 */
public class Article implements Serializable {

    private int id;
    private String regName;
    private String mobile;
    /**
     * Unit and room are held only as display names; this class keeps no id for either.
     */
    private String unitName;
    private String burName;
    /**
     * ptype is the numeric release type and ptypeStr is its display text. They are set
     * independently, and nothing here keeps them in step.
     */
    private int ptype;
    private String ptypeStr;
    /**
     * A raw long value; this class does no conversion or formatting.
     */
    private long handlingDate;
    /**
     * Read together with curCheckResult. For example, curNode 2 with curCheckResult 0 means the
     * slip waits on the property review, and curNode 3 with 1 means the gate has released it.
     */
    private int curNode;
    private int curCheckResult;
    /**
     * Display text of the check result, stored separately from the numeric curCheckResult.
     */
    private String checkResultStr;
    private String remarks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getBurName() {
        return burName;
    }

    public void setBurName(String burName) {
        this.burName = burName;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public String getPtypeStr() {
        return ptypeStr;
    }

    public void setPtypeStr(String ptypeStr) {
        this.ptypeStr = ptypeStr;
    }

    public long getHandlingDate() {
        return handlingDate;
    }

    public void setHandlingDate(long handlingDate) {
        this.handlingDate = handlingDate;
    }

    public int getCurNode() {
        return curNode;
    }

    public void setCurNode(int curNode) {
        this.curNode = curNode;
    }

    public int getCurCheckResult() {
        return curCheckResult;
    }

    public void setCurCheckResult(int curCheckResult) {
        this.curCheckResult = curCheckResult;
    }

    public String getCheckResultStr() {
        return checkResultStr;
    }

    public void setCheckResultStr(String checkResultStr) {
        this.checkResultStr = checkResultStr;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
