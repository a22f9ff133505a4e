// Stand-in for the Minew beacon SDK's scan callback (com.minew.beacon.MinewBeaconManagerListener).
package com.minew.beacon;

import java.util.List;

public interface MinewBeaconManagerListener {

    void onAppearBeacons(List<MinewBeacon> beacons);

    void onDisappearBeacons(List<MinewBeacon> beacons);

    void onRangeBeacons(List<MinewBeacon> beacons);

    void onUpdateState(BluetoothState state);
}
