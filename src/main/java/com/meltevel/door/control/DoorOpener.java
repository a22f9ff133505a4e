/*
 * Passes a door's identifiers to a callback. The guard's serial is formatted as a MAC address, and
 * the device name decides whether the serial or a token taken from the name goes out as the second
 * value.
 */
package com.meltevel.door.control;

import com.meltevel.community.common.util.LogUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.door.bean.GuardMac;

public class DoorOpener {


    public static void open(GuardMac mac, OpenCallback callback) {
        // A null guard returns without calling back.
        if (mac == null) {
            return;
        }
        String doorMac = formatMac(mac.getSn());
        String deviceName = mac.getDeviceName();
        LogUtils.log("发送开门 [Mac: " + doorMac + ", DeviceName: " + deviceName + ", Type: " + mac.getDtype() + "]");
        if (StringUtils.isEmpty(deviceName)) {
            callback.onOpen(doorMac, mac.getSn(), false);
            return;
        }
        String[] names = deviceName.split("-");
        if (names == null || names.length < 2) {
            callback.onOpen(doorMac, mac.getSn(), false);
            return;
        }
        // A name such as "DELY-0A1B" passes "0A1B". Other hyphenated names pass the raw serial, as
        // do the empty and hyphen-free ones handled above.
        if (deviceName.indexOf("DELY-") != -1) {
            callback.onOpen(doorMac, deviceName.split("-")[1], false);
        } else {
            callback.onOpen(doorMac, mac.getSn(), false);
        }
    }

    /**
     * Adds a colon after each pair, e.g. "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF". Each offset
     * counts the colons already inserted.
     */
    private static String formatMac(String mac) {
        StringBuilder sb = new StringBuilder(mac);
        sb.insert(2, ":");
        sb.insert(5, ":");
        sb.insert(8, ":");
        sb.insert(11, ":");
        sb.insert(14, ":");
        return sb.toString();
    }

    public interface OpenCallback {
        void onOpen(String doorMac, String sn, boolean isNormal);
    }
}
