/*
 * Immutable pair of a door's BLE MAC and its open outcome, both fixed in the constructor; neither
 * argument is checked for null.
 */
package com.meltevel.door.bean;

/**
 * 一次开门的结果，通过 EventBus 发出
 */
public class OpenDoorResult {

    private final String bleMac;
    private final OpenDoorStatus openStatus;

    public OpenDoorResult(String bleMac, OpenDoorStatus openStatus) {
        this.bleMac = bleMac;
        this.openStatus = openStatus;
    }

    public String getBleMac() {
        return bleMac;
    }

    public OpenDoorStatus getOpenStatus() {
        return openStatus;
    }
}
