/*
 * Stores one visitor door-open record as a greenDAO entity keyed by a nullable Long. The device
 * address and phone number are Strings, and all other values are held in primitive fields. Because
 * the int, long and boolean fields cannot be null, an instance from the no-argument constructor
 * starts with 0 or false in each of them. greenDAO maps such primitive fields to NOT NULL columns.
 */
package com.meltevel.intellectualproperty.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 访客开门记录
 */
@Entity
public class VisitorsInfo {

    @Id
    private Long id;
    private String bleMac;
    private int openType;
    private int ioType;
    private long openTime;
    private int openStatus;
    private String mobile;
    /**
     * The boolean fields keep their "is" prefix in the accessor names, giving getIsSucceed and
     * setIsSucceed. Renaming a field therefore changes the accessor names that callers and
     * persistence code depend on.
     */
    private boolean isSucceed;
    private int succeedNumber;
    private boolean isSucceeding;
    private long uploadTime;

    /**
     * Parameter order matches field declaration order, which is the order a DAO uses when it
     * rebuilds an entity from cursor columns.
     */
    public VisitorsInfo(Long id, String bleMac, int openType, int ioType, long openTime, int openStatus, String mobile, boolean isSucceed, int succeedNumber, boolean isSucceeding, long uploadTime) {
        this.id = id;
        this.bleMac = bleMac;
        this.openType = openType;
        this.ioType = ioType;
        this.openTime = openTime;
        this.openStatus = openStatus;
        this.mobile = mobile;
        this.isSucceed = isSucceed;
        this.succeedNumber = succeedNumber;
        this.isSucceeding = isSucceeding;
        this.uploadTime = uploadTime;
    }

    public VisitorsInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBleMac() {
        return this.bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public int getOpenType() {
        return this.openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getIoType() {
        return this.ioType;
    }

    public void setIoType(int ioType) {
        this.ioType = ioType;
    }

    public long getOpenTime() {
        return this.openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public int getOpenStatus() {
        return this.openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean getIsSucceed() {
        return this.isSucceed;
    }

    public void setIsSucceed(boolean isSucceed) {
        this.isSucceed = isSucceed;
    }

    public int getSucceedNumber() {
        return this.succeedNumber;
    }

    public void setSucceedNumber(int succeedNumber) {
        this.succeedNumber = succeedNumber;
    }

    public boolean getIsSucceeding() {
        return this.isSucceeding;
    }

    public void setIsSucceeding(boolean isSucceeding) {
        this.isSucceeding = isSucceeding;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

}
