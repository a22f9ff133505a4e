/*
 * Describes one meter that can be read, carrying just its int id and dname through plain getters
 * and setters.
 */
package com.meltevel.intellectualproperty.bean.meterRecord;

import java.io.Serializable;

/**
 * 可抄的表
 */
public class MeterDevice implements Serializable {

    private int id;
    private String dname;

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
}
