/*
 * Maps a command string to its constant through fromString, which compares the string against each
 * constant's value.
 */
package com.meltevel.intellectualproperty.message.cmd;

import com.meltevel.community.common.util.StringUtils;

public enum CustomMessageCmd {

    MenuChange("menuChange");

    private String value;

    CustomMessageCmd(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Null or empty input returns null; "menuChange" gives MenuChange, while the constant name
     * "MenuChange" matches no value and also gives null.
     */
    public static CustomMessageCmd fromString(String value) {
        if (StringUtils.isEmpty(value)) return null;

        for (CustomMessageCmd cmd : CustomMessageCmd.values()) {
            if (StringUtils.equals(cmd.getValue(), value)) {
                return cmd;
            }
        }

        return null;
    }
}
