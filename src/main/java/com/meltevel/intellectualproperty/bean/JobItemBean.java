/*
 * Record of one job entry: a long id and the nine strings unitName, busiName, currentState,
 * content, addr, submitName, submitMobile, submitDate and recordChannel. Unlike most records in
 * this package it is not Serializable, so it cannot be put into a Bundle as a Serializable extra
 * as it stands. Values are stored and returned exactly as given, with no parsing.
 */
package com.meltevel.intellectualproperty.bean;

public class JobItemBean {
    private long id;
    private String unitName;
    private String busiName;
    /**
     * currentState is text rather than a number, so comparisons against it need equals, not ==.
     */
    private String currentState;
    private String content;
    private String addr;
    private String submitName;
    /**
     * Plain text, so leading zeros or a plus sign are kept as received.
     */
    private String submitMobile;
    /**
     * Stays a string; sorting by it compares text, which matches time order only if every value
     * uses the same fixed-width format.
     */
    private String submitDate;
    private String recordChannel;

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

    public long getId() {
        return id;
    }

    public String getRecordChannel() {
        return recordChannel;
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

    public void setId(long id) {
        this.id = id;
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

    /**
     * Prints id bare and quotes every string field, so null strings appear as 'null'.
     */
    @Override
    public String toString() {
        return "JobItemBean{" +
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
                '}';
    }
}
