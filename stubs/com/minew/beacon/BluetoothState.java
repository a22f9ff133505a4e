// Stand-in for the Minew beacon SDK's Bluetooth states (com.minew.beacon.BluetoothState).
package com.minew.beacon;

public enum BluetoothState {
    BluetoothStateNotSupported,
    BluetoothStatePowerOff,
    BluetoothStatePowerOn
}
