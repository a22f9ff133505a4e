// Stand-in for the Minew BeaconSET SDK's Bluetooth states (com.minew.beaconset.BluetoothState).
package com.minew.beaconset;

public enum BluetoothState {
    BluetoothStateNotSupported,
    BluetoothStatePowerOff,
    BluetoothStatePowerOn
}
