package com.meltevel.intellectualproperty.bean.meterRecord;

import java.io.Serializable;

/**
 * 抄表历史的一项
 */
public class MeterRecordHistory implements Serializable {

    private int id;
    private String dname;
    private String burName;
    private String num;
    private long recordDate;
    private String pmuName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getBurName() {
        return burName;
    }

    public void setBurName(String burName) {
        this.burName = burName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }

    public String getPmuName() {
        return pmuName;
    }

    public void setPmuName(String pmuName) {
        this.pmuName = pmuName;
    }
}
