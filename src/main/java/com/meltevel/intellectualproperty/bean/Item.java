/*
 * Serializable entry in a selection list. It holds an id, a display title and a type code that
 * says which level the entry belongs to.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 选择列表的一项：type 1 楼栋，2 单元，3 房间，4 门禁通道
 */
public class Item implements Serializable {

    private int id;
    private String title;
    private int type;

    /**
     * Leaves id and type at 0 and title null. Note that 0 is not one of the listed type codes.
     */
    public Item() {
    }

    /**
     * For example, new Item(12, title, 3) makes a room entry with id 12.
     */
    public Item(int id, String title, int type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
