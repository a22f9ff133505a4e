/*
 * Names a region and its parent region as a Serializable bean.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import java.io.Serializable;

/**
 * 区域：pName 为上级区域名
 */
public class PatrolMgRegion implements Serializable {

    private int id;
    private String name;
    private String pName;

    /**
     * getpName and getPName both return the same field, and only setpName writes it.
     */
    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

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

    public String getPName() {
        return pName;
    }
}
