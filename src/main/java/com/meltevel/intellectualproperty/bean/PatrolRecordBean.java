/*
 * Holds one patrol record as text: the Bluetooth MAC, the building and part names, the part id,
 * and the patrol start and end times. Nothing is parsed or checked, and every field starts as
 * null.
 */
package com.meltevel.intellectualproperty.bean;

/**
 * Description: 巡更记录实体bean
 */
public class PatrolRecordBean {
    private String bleMac;
    private String bname;//楼栋名
    private String dname;//部位名
    private String id;//部位id
    private String patrolEndDate;//结束巡更时间
    /**
     * The accessors for this field are named getpDate and setpDate, keeping the lower-case p of
     * the field name.
     */
    private String pDate;//巡更时间

    public String getBleMac() {
        return bleMac;
    }

    public String getBname() {
        return bname;
    }

    public String getDname() {
        return dname;
    }

    public String getId() {
        return id;
    }

    public String getPatrolEndDate() {
        return patrolEndDate;
    }

    public String getpDate() {
        return pDate;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPatrolEndDate(String patrolEndDate) {
        this.patrolEndDate = patrolEndDate;
    }

    public void setpDate(String pDate) {
        this.pDate = pDate;
    }
}
