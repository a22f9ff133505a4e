/*
 * Describes one step in a work order's processing history: its name, state, whether it is handled,
 * who handled it or must handle it, a note, a time, pictures and nested sub-records. JobDetailBean
 * keeps these steps in a list, and each step may hold its own SubNodeBean list, giving two levels.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;
import java.util.List;

/**
 * 工单处理过程的一个节点：isDeal 为 "1" 时已处理
 */
public class ProcessBean implements Serializable {

    private String nodeName;
    private String state;
    /**
     * isDeal is text, so compare with "1".equals(isDeal). Any other value, including null, counts
     * as not handled.
     */
    private String isDeal;
    private String dealName;
    private String waitDealName;
    private String note;
    /**
     * time is text with no unit stated here. JobDetailBean.Base uses milliseconds and JobTrackBean
     * uses seconds, so the source must be checked before parsing.
     */
    private String time;
    private List<String> picList;
    /**
     * subNodeList may be null or empty, and each entry is a SubNodeBean.
     */
    private List<SubNodeBean> subNodeList;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(String isDeal) {
        this.isDeal = isDeal;
    }

    public String getDealName() {
        return dealName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public String getWaitDealName() {
        return waitDealName;
    }

    public void setWaitDealName(String waitDealName) {
        this.waitDealName = waitDealName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<SubNodeBean> getSubNodeList() {
        return subNodeList;
    }

    public void setSubNodeList(List<SubNodeBean> subNodeList) {
        this.subNodeList = subNodeList;
    }
}
