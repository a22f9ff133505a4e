// Stand-in for the Minew beacon SDK's value keys (com.minew.beacon.BeaconValueIndex).
package com.minew.beacon;

public enum BeaconValueIndex {
    MinewBeaconValueIndex_MAC,
    MinewBeaconValueIndex_Name,
    MinewBeaconValueIndex_Major,
    MinewBeaconValueIndex_Minor,
    MinewBeaconValueIndex_RSSI,
    MinewBeaconValueIndex_BatteryLevel
}
