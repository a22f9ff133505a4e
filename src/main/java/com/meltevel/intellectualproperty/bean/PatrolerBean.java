/*
 * Describes one patrolled part for display: its name and id, its start, end and last patrol times,
 * the patroller's name, the stay time, and the width and height of its circle. The fields mt, ml,
 * dpId and count have their own defaults and are set separately through their setters. Because the
 * class implements Serializable, instances can be passed through Java serialization.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

public class PatrolerBean implements Serializable {
    private String dname;//部位名称
    /**
     * Width and height are plain ints with no range check, and they stay 0 if never set.
     */
    private int height;//圆圈高度
    private String id;//部位id
    private String lastdpTime;//部位最后一次巡更时间
    private String patroEndDate;//部位结束时间
    private String patrolDate;//部位开始时间
    private String realName;//巡更人姓名
    private int stayTime;//部位滞留时间
    private int width;//圆圈宽度

    /**
     * Because of these initializers, getMt and getMl return 0, getDpId returns "" rather than
     * null, and getCount returns 1 until their setters run.
     */
    private int mt = 0;
    private int ml = 0;
    private String dpId = "";
    private int count = 1;

    public int getCount() {
        return count;
    }

    public String getDname() {
        return dname;
    }

    public String getDpId() {
        return dpId;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getLastdpTime() {
        return lastdpTime;
    }

    public int getMl() {
        return ml;
    }

    public int getMt() {
        return mt;
    }

    public String getPatroEndDate() {
        return patroEndDate;
    }

    public String getPatrolDate() {
        return patrolDate;
    }

    public String getRealName() {
        return realName;
    }

    public int getStayTime() {
        return stayTime;
    }

    public int getWidth() {
        return width;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastdpTime(String lastdpTime) {
        this.lastdpTime = lastdpTime;
    }

    public void setMl(int ml) {
        this.ml = ml;
    }

    public void setMt(int mt) {
        this.mt = mt;
    }

    public void setPatroEndDate(String patroEndDate) {
        this.patroEndDate = patroEndDate;
    }

    public void setPatrolDate(String patrolDate) {
        this.patrolDate = patrolDate;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
