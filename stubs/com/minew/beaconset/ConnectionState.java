// Stand-in for the Minew BeaconSET SDK's connection states (com.minew.beaconset.ConnectionState).
package com.minew.beaconset;

public enum ConnectionState {
    BeaconStatus_Connected,
    BeaconStatus_ConnectFailed,
    BeaconStatus_Disconnect
}
