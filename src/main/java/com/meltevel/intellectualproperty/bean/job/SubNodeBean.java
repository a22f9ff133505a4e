/*
 * Holds one sub-record under a processing step: a type code, state, content, date and note, all as
 * text.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;

/**
 * 节点下的子记录，type 为数字文本
 */
public class SubNodeBean implements Serializable {

    /**
     * type is digits as text, so comparing as text and comparing parsed values can differ. For
     * example, "2" and "02" differ as text but both parse to 2.
     */
    private String type;
    private String state;
    private String content;
    private String date;
    private String note;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
