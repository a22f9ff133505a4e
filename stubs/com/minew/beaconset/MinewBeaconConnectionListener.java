// Stand-in for the Minew BeaconSET SDK's connection callback (com.minew.beaconset.MinewBeaconConnectionListener).
package com.minew.beaconset;

public interface MinewBeaconConnectionListener {

    void onChangeState(MinewBeaconConnection connection, ConnectionState state);

    void onWriteSettings(MinewBeaconConnection connection, boolean success);
}
