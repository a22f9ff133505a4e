/*
 * Holds one visitor type as an int id and a display name, with a static helper that flattens a
 * list of types into their names for list or picker views.
 */
package com.meltevel.intellectualproperty.bean.visitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 访客类型
 */
public class VisitorType implements Serializable {

    private int id;
    private String name;

    /**
     * Returns a new list with one name per element in input order, so index i of the result
     * matches index i of types. A null argument yields an empty list. Elements must be non-null,
     * but a null name is added as null.
     */
    public static List<String> toList(List<VisitorType> types) {
        List<String> names = new ArrayList<>();
        if (types != null) {
            for (VisitorType type : types) {
                names.add(type.getName());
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
}
