/*
 * Holds one work order as a list entry. It has twelve fields, each with a plain getter and setter
 * that store and return the value unchanged, so nulls pass straight through. Every field is text
 * except waitPay. Every field type is Serializable, so the whole object can be written out as it
 * stands.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;

/**
 * 工单列表项（getMyJobList 等）。Serializable, so it can go in a Bundle as is.
 */
public class JobBean implements Serializable {
    /**
     * id is kept as text; the detail screen reads it back with getStringExtra("Id").
     */
    private String id;
    /**
     * Each String field below starts as null and stays null until its setter is called; nothing
     * here fills in a default.
     */
    private String unitName;
    private String busiName;
    private String currentState;
    private String content;
    private String addr;
    private String submitName;
    private String submitMobile;
    /**
     * submitDate keeps the exact text given to setSubmitDate; no parsing or format check happens
     * here.
     */
    private String submitDate;
    private String recordChannel;
    /**
     * 1 while the order has an unpaid fee.
     */
    private int waitPay;
    /**
     * overTimeLevel is stored as given, with no range or allowed values enforced.
     */
    private String overTimeLevel;

    public String getAddr() {
        return addr;
    }

    public String getBusiName() {
        return busiName;
    }

    public String getContent() {
        return content;
    }

    public String getCurrentState() {
        return currentState;
    }

    public String getId() {
        return id;
    }

    public String getRecordChannel() {
        return recordChannel;
    }

    public String getOverTimeLevel() {
        return overTimeLevel;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getSubmitMobile() {
        return submitMobile;
    }

    public String getSubmitName() {
        return submitName;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * Returns 0 when setWaitPay was never called, since that is the int default, and 0 is not the
     * value 1 that marks an unpaid fee.
     */
    public int getWaitPay() {
        return waitPay;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setBusiName(String busiName) {
        this.busiName = busiName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    /**
     * Stores the id unchanged; a null or empty id is accepted as it is.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setOverTimeLevel(String overTimeLevel) {
        this.overTimeLevel = overTimeLevel;
    }

    public void setRecordChannel(String recordChannel) {
        this.recordChannel = recordChannel;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public void setSubmitMobile(String submitMobile) {
        this.submitMobile = submitMobile;
    }

    public void setSubmitName(String submitName) {
        this.submitName = submitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setWaitPay(int waitPay) {
        this.waitPay = waitPay;
    }

    @Override
    public String toString() {
        // Prints every field, with all values but id and waitPay in quotes; a null field prints as null.
        return "JobBean{" +
                "id=" + id +
                ", unitName='" + unitName + '\'' +
                ", busiName='" + busiName + '\'' +
                ", currentState='" + currentState + '\'' +
                ", content='" + content + '\'' +
                ", addr='" + addr + '\'' +
                ", submitName='" + submitName + '\'' +
                ", submitMobile='" + submitMobile + '\'' +
                ", submitDate='" + submitDate + '\'' +
                ", recordChannel='" + recordChannel + '\'' +
                ", waitPay=" + waitPay +
                ", overTimeLevel='" + overTimeLevel + '\'' +
                '}';
    }
}
