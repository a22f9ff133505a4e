package com.meltevel.call.util;

/**
 * A headset was plugged in or out (wired) or connected or disconnected (Bluetooth); posted by
 * HeadsetReceiver.
 */
public class HeadsetInfo {

    public enum HeadsetType {
        WiredHeadset,
        BluetoothA2dp
    }

    private final boolean insert;
    private final HeadsetType type;

    public HeadsetInfo(boolean insert, HeadsetType type) {
        this.insert = insert;
        this.type = type;
    }

    public boolean isInsert() {
        return insert;
    }

    public HeadsetType getType() {
        return type;
    }
}
