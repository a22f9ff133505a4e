/*
 * Serializable bean with two uses: a work-order log line and a staff member who can be picked.
 * Each use fills only the fields it needs, and the rest stay at their defaults. It also carries
 * two booleans, selected and show, which start as false and are set through their setters like any
 * other field.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 工单日志 / 可选员工（服务端字段名）
 */
public class JobLog implements Serializable {

    /**
     * pmid and pmuid are both long ids. The compiler cannot catch one being passed in place of the
     * other, so keep them apart.
     */
    private long pmid;
    private long pmuid;
    /**
     * pmName and realName are separate name fields; this class does not fall back from one to the
     * other.
     */
    private String pmName;
    private String realName;
    private String mobile;
    private String content;
    /**
     * A raw long value with no unit conversion here.
     */
    private long createDate;
    /**
     * Starts false. A picker can toggle it on each entry without touching any other field.
     */
    private boolean selected;
    /**
     * Starts false and changes only through setShow.
     */
    private boolean show;

    public long getPmid() {
        return pmid;
    }

    public void setPmid(long pmid) {
        this.pmid = pmid;
    }

    public long getPmuid() {
        return pmuid;
    }

    public void setPmuid(long pmuid) {
        this.pmuid = pmuid;
    }

    public String getPmName() {
        return pmName;
    }

    public void setPmName(String pmName) {
        this.pmName = pmName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
