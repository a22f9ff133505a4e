/*
 * Holds the details of one meter reading: the reading, the previous reading, the usage between
 * them, who entered it and when, and the room's address. It holds no logic, because every field is
 * read and written through a plain getter and setter pair. Fields keep whatever the caller or
 * deserializer supplies, so a missing number stays 0 and a missing string stays null.
 */
package com.meltevel.intellectualproperty.bean.meterRecord;

import java.io.Serializable;

/**
 * 一次抄表记录的详情：某月某类表的读数与上次读数
 */
public class MeterRecordDetail implements Serializable {

    /** reading id */
    private int id;
    /** month of the reading, yyyy-MM */
    private String date;
    /** MeterRecordTypeEm code */
    private int meterType;
    /** meter type name */
    private String meterTypeStr;
    /** meter name; empty when the room's reading has no meter */
    private String dname;
    /** the reading */
    private double meterData;
    /** the previous reading */
    private double lastData;
    /** reading minus the previous one */
    private double usage;
    /** who entered it */
    private String realName;
    /** when it was entered, yyyy-MM-dd HH:mm:ss */
    private String createDate;
    /** the room's address */
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The month is kept as text, not parsed, so any sorting or comparing works on strings;
     * zero-padded yyyy-MM text still sorts in time order, e.g. month 09 before 10 of the same
     * year.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMeterType() {
        return meterType;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public String getMeterTypeStr() {
        return meterTypeStr;
    }

    public void setMeterTypeStr(String meterTypeStr) {
        this.meterTypeStr = meterTypeStr;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public double getMeterData() {
        return meterData;
    }

    public void setMeterData(double meterData) {
        this.meterData = meterData;
    }

    public double getLastData() {
        return lastData;
    }

    public void setLastData(double lastData) {
        this.lastData = lastData;
    }

    /**
     * Returned as stored; nothing here recomputes it from meterData and lastData. Setting
     * meterData to 120 over a lastData of 100 therefore leaves usage at its old value instead of
     * 20.
     */
    public double getUsage() {
        return usage;
    }

    public void setUsage(double usage) {
        this.usage = usage;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
