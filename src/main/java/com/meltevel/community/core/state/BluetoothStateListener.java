/*
 * Notified with true when Bluetooth turns on and false when it turns off.
 */
package com.meltevel.community.core.state;

public interface BluetoothStateListener {
    void onStateChanged(boolean enabled);
}
