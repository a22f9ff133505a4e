/*
 * Pairs an int meter type code with its display name; the code defaults to 0 and the name to null
 * until their setters run.
 */
package com.meltevel.intellectualproperty.bean.device;

import java.io.Serializable;

/**
 * 水电表类型
 */
public class DeviceMeterType implements Serializable {

    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
