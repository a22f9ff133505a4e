/*
 * Carries one entry of a work order's tracking timeline: node name, content, tips, a time as text,
 * optional pictures, and two int codes that set the dot style and the highlight.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;
import java.util.List;

/**
 * 工单跟踪列表的一行：nodeType 0-3 决定圆点样式，stateType 为 1 时高亮，time 为秒级时间戳文本
 */
public class JobTrackBean implements Serializable {

    private String nodeName;
    private String content;
    private String tips;
    /**
     * time holds seconds as text, so after parsing it must be multiplied by 1000 for millisecond
     * APIs. For example, "60" becomes 60000.
     */
    private String time;
    private List<String> picList;
    /**
     * nodeType and stateType default to 0 when unset, so such an entry gets the first dot style
     * and no highlight.
     */
    private int nodeType;
    private int stateType;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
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

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }
}
