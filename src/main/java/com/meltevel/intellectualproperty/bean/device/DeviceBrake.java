/*
 * One barrier-gate channel with an id, a name and an in flag. The flag defaults to false, so a
 * channel whose flag was never set reads as not an entrance.
 */
package com.meltevel.intellectualproperty.bean.device;

import java.io.Serializable;

/**
 * 道闸通道：in 为 true 时是入口
 */
public class DeviceBrake implements Serializable {

    private int id;
    private String cname;
    private boolean in;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public boolean isIn() {
        return in;
    }

    public void setIn(boolean in) {
        this.in = in;
    }
}
