/*
 * Models a work order's detail as four parts: a basic summary, the values to show per form
 * component, the processing history and the actions allowed now. Base and Detail are nested, and
 * Detail holds an Info with the actual values, while ProcessBean, BtnBean and PayBean are sibling
 * classes. Each part is a plain field with a getter and setter and stays null until set, so a
 * chain such as getDetail().getInfo().getAddr() needs a check at each step. Every nested type is
 * Serializable, so the whole tree can be passed on as one object.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;
import java.util.List;

/**
 * 工单详情（getJobDetail）：base 基本信息，detail 按组件显示的内容，process 处理过程，btn 可用操作
 */
public class JobDetailBean implements Serializable {

    /**
     * All four parts default to null. A missing part stays null rather than becoming an empty
     * object.
     */
    private Base base;
    private Detail detail;
    /**
     * process keeps the history nodes in list order, and each ProcessBean may carry its own list
     * of sub-records.
     */
    private List<ProcessBean> process;
    /**
     * btn lists the actions as BtnBean entries whose keys identify them. It may be null as well as
     * empty.
     */
    private List<BtnBean> btn;

    /**
     * Returns the stored Base itself, so changes made through it show up in this bean.
     */
    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }

    public List<BtnBean> getBtn() {
        return btn;
    }

    public void setBtn(List<BtnBean> btn) {
        this.btn = btn;
    }

    /**
     * submitDate 为毫秒时间戳文本；unpaidFee 为待支付的费用，没有时为 null
     */
    public static class Base implements Serializable {

        private String jobNo;
        private String currentState;
        private String busiName;
        private String recordChannel;
        private String recordName;
        private String submitName;
        private String submitMobile;
        /**
         * Because submitDate is text, it must be parsed, for example with Long.parseLong, before
         * formatting. A null or blank value makes that parse throw NumberFormatException.
         */
        private String submitDate;
        private String unitName;
        /**
         * totalFee is amount text, like the money inside unpaidFee, so any sum or comparison needs
         * parsing first.
         */
        private String totalFee;
        private String ruleUrl;
        /**
         * unpaidFee is a nested object rather than text, so it carries its own fee id, amount,
         * payment address and order id.
         */
        private PayBean unpaidFee;

        public String getJobNo() {
            return jobNo;
        }

        public void setJobNo(String jobNo) {
            this.jobNo = jobNo;
        }

        public String getCurrentState() {
            return currentState;
        }

        public void setCurrentState(String currentState) {
            this.currentState = currentState;
        }

        public String getBusiName() {
            return busiName;
        }

        public void setBusiName(String busiName) {
            this.busiName = busiName;
        }

        public String getRecordChannel() {
            return recordChannel;
        }

        public void setRecordChannel(String recordChannel) {
            this.recordChannel = recordChannel;
        }

        public String getRecordName() {
            return recordName;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public String getSubmitName() {
            return submitName;
        }

        public void setSubmitName(String submitName) {
            this.submitName = submitName;
        }

        public String getSubmitMobile() {
            return submitMobile;
        }

        public void setSubmitMobile(String submitMobile) {
            this.submitMobile = submitMobile;
        }

        public String getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(String submitDate) {
            this.submitDate = submitDate;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getRuleUrl() {
            return ruleUrl;
        }

        public void setRuleUrl(String ruleUrl) {
            this.ruleUrl = ruleUrl;
        }

        /**
         * Check for null before reading its money or payUrl.
         */
        public PayBean getUnpaidFee() {
            return unpaidFee;
        }

        public void setUnpaidFee(PayBean unpaidFee) {
            this.unpaidFee = unpaidFee;
        }
    }

    /**
     * components 为要显示的组件键，info 为它们的内容
     */
    public static class Detail implements Serializable {

        /**
         * components keeps the order in which the keys were set, so walking the list in order
         * shows the components in that order.
         */
        private List<String> components;
        /**
         * info has a fixed set of fields, so only component keys that match one of them have a
         * value here.
         */
        private Info info;

        public List<String> getComponents() {
            return components;
        }

        public void setComponents(List<String> components) {
            this.components = components;
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }
    }

    /**
     * Holds the values behind the detail components. All are kept as given, and timeStr and
     * voiceTime are not parsed here.
     */
    public static class Info implements Serializable {

        private String addr;
        private String emergencyLevel;
        private String faultType;
        private String timeStr;
        private String content;
        /**
         * picList holds image addresses in list order. It may be null as well as empty.
         */
        private List<String> picList;
        private String voiceUrl;
        /**
         * voiceTime is text, so a length such as "15" must be parsed before any arithmetic.
         */
        private String voiceTime;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getEmergencyLevel() {
            return emergencyLevel;
        }

        public void setEmergencyLevel(String emergencyLevel) {
            this.emergencyLevel = emergencyLevel;
        }

        public String getFaultType() {
            return faultType;
        }

        public void setFaultType(String faultType) {
            this.faultType = faultType;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }
    }
}
