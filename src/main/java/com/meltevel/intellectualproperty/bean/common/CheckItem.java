/*
 * One id–name pair for a single-choice list. The no-arg constructor leaves id 0 and name null,
 * while the two-argument one sets both at once.
 */
package com.meltevel.intellectualproperty.bean.common;

import java.io.Serializable;

/**
 * 单选列表的一项
 */
public class CheckItem implements Serializable {

    private int id;
    private String name;

    public CheckItem() {
    }

    public CheckItem(int id, String name) {
        this.id = id;
        this.name = name;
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
}
