/*
 * Pairs a state key used when querying orders with its display name. Both are text and nothing is
 * derived from them.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;

/**
 * 工单状态：key 为查询用的状态键
 */
public class JobState implements Serializable {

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
