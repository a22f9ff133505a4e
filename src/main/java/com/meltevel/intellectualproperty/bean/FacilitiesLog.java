/*
 * Serializable record that combines paging fields (page, size) and a checkDateStart to
 * checkDateEnd range with the details of one check: ids, names, state, position, remark, three
 * picture strings, an image list and a list of FacilitiesItem. Every field is a plain value behind
 * a getter and setter. The class itself does not enforce page of at least 1, a positive size or a
 * start no later than the end, and it copies nothing it is given.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;
import java.util.List;

public class FacilitiesLog implements Serializable {
    private long id;
    private long fid;
    /**
     * Starts at 1 on a new instance; setPage accepts any long, including 0 or negative values.
     */
    private long page = 1;
    /**
     * Starts at 15 on a new instance; setSize stores any value without bounds.
     */
    private long size = 15;
    private String punitId;
    private String ftName;
    private String checkName;
    private String checkDate;
    /**
     * A long here, unlike the int state in Facilities and FacilitiesItem, so assigning this value
     * to either of those needs an explicit cast.
     */
    private long state;
    private String position;
    private String remark;
    /**
     * pic1, pic2 and pic3 hold three single picture strings, separate from the images list; the
     * class does not keep them in step.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    private List<FacilitiesItem> items;
    /**
     * checkDateStart and checkDateEnd are longs that read 0 until set, beside the text checkDate
     * of the record itself.
     */
    private long checkDateStart;
    private long checkDateEnd;
    /**
     * Null until setImages runs; the setter keeps the caller's list.
     */
    private List<String> images;
    /**
     * ismc and type are ints that read 0 until set; the class gives them no meaning.
     */
    private int ismc;
    private int type;

    public String getCheckDate() {
        return checkDate;
    }

    public long getCheckDateEnd() {
        return checkDateEnd;
    }

    public long getCheckDateStart() {
        return checkDateStart;
    }

    public String getCheckName() {
        return checkName;
    }

    public long getFid() {
        return fid;
    }

    public String getFtName() {
        return ftName;
    }

    public long getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIsmc() {
        return ismc;
    }

    public List<FacilitiesItem> getItems() {
        return items;
    }

    public long getPage() {
        return page;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPosition() {
        return position;
    }

    public String getPunitId() {
        return punitId;
    }

    public String getRemark() {
        return remark;
    }

    public long getSize() {
        return size;
    }

    public long getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckDateEnd(long checkDateEnd) {
        this.checkDateEnd = checkDateEnd;
    }

    public void setCheckDateStart(long checkDateStart) {
        this.checkDateStart = checkDateStart;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setFtName(String ftName) {
        this.ftName = ftName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsmc(int ismc) {
        this.ismc = ismc;
    }

    public void setItems(List<FacilitiesItem> items) {
        this.items = items;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setState(long state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints punitId without quotes, unlike the other strings, and leaves the images list out
     * entirely; items prints through each FacilitiesItem's own toString.
     */
    @Override
    public String toString() {
        return "FacilitiesLog{" +
                "punitId=" + punitId +
                ", id=" + id +
                ", fid=" + fid +
                ", page=" + page +
                ", size=" + size +
                ", ftName='" + ftName + '\'' +
                ", checkName='" + checkName + '\'' +
                ", checkDate='" + checkDate + '\'' +
                ", state=" + state +
                ", position='" + position + '\'' +
                ", remark='" + remark + '\'' +
                ", pic1='" + pic1 + '\'' +
                ", pic2='" + pic2 + '\'' +
                ", pic3='" + pic3 + '\'' +
                ", items=" + items +
                ", checkDateStart=" + checkDateStart +
                ", checkDateEnd=" + checkDateEnd +
                ", ismc=" + ismc +
                ", type=" + type +
                '}';
    }
}
