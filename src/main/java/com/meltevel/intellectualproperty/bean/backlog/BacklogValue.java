/*
 * Plain state-category record with three independent fields. id defaults to 0, and key and name to
 * null, until they are set; the setters do no checks.
 */
package com.meltevel.intellectualproperty.bean.backlog;

import java.io.Serializable;

/**
 * 待办的状态分类（getStateListByType）：id 为状态值，key 为工单状态键，name 为标签标题
 */
public class BacklogValue implements Serializable {

    private int id;
    private String key;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
