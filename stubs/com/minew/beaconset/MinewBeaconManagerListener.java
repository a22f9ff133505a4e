// Stand-in for the Minew BeaconSET SDK's scan callback (com.minew.beaconset.MinewBeaconManagerListener).
package com.minew.beaconset;

import java.util.List;

public interface MinewBeaconManagerListener {

    void onAppearBeacons(List<MinewBeacon> beacons);

    void onDisappearBeacons(List<MinewBeacon> beacons);

    void onRangeBeacons(List<MinewBeacon> beacons);

    void onUpdateState(BluetoothState state);
}
