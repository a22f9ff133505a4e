/*
 * Holds one inspection facility: its id, name, sn, regionName and addr, with plain getters and
 * setters and no other logic.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import java.io.Serializable;

/**
 * 巡检设施
 */
public class PatrolMgFacility implements Serializable {

    private int id;
    private String name;
    private String sn;
    private String regionName;
    private String addr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
