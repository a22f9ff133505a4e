/*
 * One past reading of a meter: the reading text, photo url and reading time, with getPhotoDateStr
 * formatting that time via StringUtils.formatTime.
 */
package com.meltevel.intellectualproperty.bean.device;

import com.meltevel.intellectualproperty.utils.StringUtils;

import java.io.Serializable;

/**
 * 水电表的读数记录
 */
public class DeviceMeterLog implements Serializable {

    private int id;
    private String photoNum;
    private String photoUrl;
    private long photoDate;

    public String getPhotoDateStr() {
        // Non-positive times, including an unset field, give the empty string; for example, a
        // photoDate of 0 returns "" without calling formatTime.
        return photoDate > 0 ? StringUtils.formatTime(photoDate) : "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public long getPhotoDate() {
        return photoDate;
    }

    public void setPhotoDate(long photoDate) {
        this.photoDate = photoDate;
    }
}
