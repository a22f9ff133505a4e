package com.meltevel.intellectualproperty.auth;

import java.io.Serializable;
import java.util.List;

/**
 * A menu permission of the account config: name holds the parent mark (e.g. "T"), item its
 * granted children.
 */
public class AuthParentItem implements Serializable {

    private String name;
    private List<AuthChildItem> item;

    /**
     * The first entry named name, or null when the list is null or holds none.
     */
    public static AuthParentItem getOfName(List<AuthParentItem> list, String name) {
        if (list == null) {
            return null;
        }
        for (AuthParentItem parent : list) {
            if (parent != null && name != null && name.equals(parent.getName())) {
                return parent;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AuthChildItem> getItem() {
        return item;
    }

    public void setItem(List<AuthChildItem> item) {
        this.item = item;
    }
}
