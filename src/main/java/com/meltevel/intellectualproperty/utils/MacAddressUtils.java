/*
 * Normalizes a MAC address by removing colons and upper-casing, e.g. "aa:bb" gives "AABB". Empty
 * input gives an empty string.
 */
package com.meltevel.intellectualproperty.utils;

public class MacAddressUtils {

    public static String formatMacAddress(String address) {
        if (StringUtils.isEmpty(address)) {
            return "";
        }
        return address.replace(":", "").toUpperCase();
    }

}
