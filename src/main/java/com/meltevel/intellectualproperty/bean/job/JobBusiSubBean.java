/*
 * Pairs a long id with a display name so one class serves several option lists. The id is numeric
 * here, while most other job beans keep ids as text.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;

/**
 * 业务子类 / 故障类型 / 紧急程度等选项
 */
public class JobBusiSubBean implements Serializable {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
