/*
 * Names one door channel and floor that a visitor may pass; used as an element of VisitorRecord's
 * channel list.
 */
package com.meltevel.intellectualproperty.bean.visitor;

import java.io.Serializable;

/**
 * 访客可通行的门禁，fnum 为楼层
 */
public class VisitorRecordChannel implements Serializable {

    private String dcName;
    /**
     * The floor is kept as text, not as a number.
     */
    private String fnum;

    public String getDcName() {
        return dcName;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public String getFnum() {
        return fnum;
    }

    public void setFnum(String fnum) {
        this.fnum = fnum;
    }
}
