/*
 * Holds one patrol label, an int id paired with a name, through plain getters and setters.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import java.io.Serializable;

/**
 * 巡更标签
 */
public class PatrolMgLabel implements Serializable {

    private int id;
    private String name;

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
}
