/*
 * Describes one device type that can be authorized, with static helpers that build picker labels
 * and find the row to preselect. toNameList and getPosition walk the list in the same order, so a
 * label's place in the name list equals the index getPosition returns.
 */
package com.meltevel.intellectualproperty.bean.deviceAuth;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 可授权的设备类型
 */
public class DeviceAuthType implements Serializable {

    private int type;
    private String name;

    /**
     * 与 selected 同 type 的项的位置，没有时为 0
     */
    public static int getPosition(List<DeviceAuthType> list, DeviceAuthType selected) {
        // A null list or selection falls back to index 0. So does a type that is not found, so 0
        // is returned both for a match in the first row and for no match.
        if (list == null || selected == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            // Types are compared by int value and the first match wins. For example, types 2, 5, 5
            // with a selected type 5 give index 1.
            if (list.get(i).getType() == selected.getType()) {
                return i;
            }
        }
        return 0;
    }

    public static List<String> toNameList(List<DeviceAuthType> list) {
        // A null list gives an empty list, never null. Each entry must be non-null, while a null
        // name is added as it is.
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (DeviceAuthType type : list) {
                names.add(type.getName());
            }
        }
        return names;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
