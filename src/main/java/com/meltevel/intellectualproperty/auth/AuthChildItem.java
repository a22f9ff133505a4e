package com.meltevel.intellectualproperty.auth;

import java.io.Serializable;

/**
 * A child permission of an AuthParentItem; name holds its mark (e.g. "T1", "V1", "L").
 */
public class AuthChildItem implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
