/*
 * Holds one name-value option and gives two static helpers that turn an option list into what a
 * picker needs: the names in list order, and the index of the chosen option, matched by value.
 */
package com.meltevel.intellectualproperty.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 名称-值选项（搜索条件、提前分钟数、超时时长、路线、分组）
 */
public class NvBean implements Serializable {

    private int id;
    private String name;
    /**
     * getPosition compares options by this field, so if two options share a value, both match at
     * the first one.
     */
    private int value;

    /**
     * 与 selected 的 value 相同的项的位置；selected 为空或不在列表中时为 0
     */
    public static int getPosition(List<NvBean> list, NvBean selected) {
        // A null list or selection returns 0, the same result as no match, so a caller cannot tell
        // those cases apart.
        if (list == null || selected == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            // Only value is matched; id and name are ignored. For example, values [5, 10, 15] with
            // a selected value of 10 return 1.
            if (list.get(i).getValue() == selected.getValue()) {
                return i;
            }
        }
        return 0;
    }

    public static List<String> toNameList(List<NvBean> list) {
        // A null list gives an empty list, never null. A null name is added as null.
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (NvBean bean : list) {
                names.add(bean.getName());
            }
        }
        return names;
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

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
