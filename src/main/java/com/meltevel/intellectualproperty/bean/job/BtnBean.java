/*
 * Holds one action offered on a work order, as a key for code to branch on and a name to display.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;

/**
 * 工单的可用操作：key 如 JOB_BTN_WRITEDOWN、JOB_BTN_CHARGE
 */
public class BtnBean implements Serializable {

    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
