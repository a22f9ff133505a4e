/*
 * Collects the input for creating a work order: a set of id strings, the form's text fields, a
 * visit time range, two further ids, and attached image and voice files. Text fields start as ""
 * so they can be sent without null checks, while fileList and voice start null and must be
 * checked. The bean only stores values and validates nothing. java.io.File is Serializable, so the
 * file fields do not stop the bean from being serialized.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 录单参数，未填的文本项为 ""
 */
public class ParamBean implements Serializable {

    /**
     * Starting with "" means an unset field is sent as empty. The setters still accept null, and a
     * getter then returns null.
     */
    private String punitId = "";
    private String burId = "";
    private String ruid = "";
    private String busiId = "";
    private String resubId = "";
    private String content = "";
    private String addr = "";
    private String faultType = "";
    private String emergencyLevel = "";
    /**
     * Begin and end are independent texts; nothing here orders them or checks their format.
     */
    private String visitDateBegin = "";
    private String visitDateEnd = "";
    /**
     * voiceTime is separate from voice and can be set without a file, so the two must be kept in
     * step by whoever fills the bean.
     */
    private String voiceTime = "";
    private String dealPmId = "";
    private String peopleId = "";
    /**
     * fileList and voice have no default, so unlike the text fields they are null until set.
     */
    private List<File> fileList;
    private File voice;

    public String getPunitId() {
        return punitId;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }

    public String getBurId() {
        return burId;
    }

    public void setBurId(String burId) {
        this.burId = burId;
    }

    public String getRuid() {
        return ruid;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    public String getBusiId() {
        return busiId;
    }

    public void setBusiId(String busiId) {
        this.busiId = busiId;
    }

    public String getResubId() {
        return resubId;
    }

    public void setResubId(String resubId) {
        this.resubId = resubId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getEmergencyLevel() {
        return emergencyLevel;
    }

    public void setEmergencyLevel(String emergencyLevel) {
        this.emergencyLevel = emergencyLevel;
    }

    public String getVisitDateBegin() {
        return visitDateBegin;
    }

    public void setVisitDateBegin(String visitDateBegin) {
        this.visitDateBegin = visitDateBegin;
    }

    public String getVisitDateEnd() {
        return visitDateEnd;
    }

    public void setVisitDateEnd(String visitDateEnd) {
        this.visitDateEnd = visitDateEnd;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getDealPmId() {
        return dealPmId;
    }

    public void setDealPmId(String dealPmId) {
        this.dealPmId = dealPmId;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean's list.
     */
    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public File getVoice() {
        return voice;
    }

    public void setVoice(File voice) {
        this.voice = voice;
    }
}
