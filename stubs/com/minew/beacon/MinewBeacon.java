// Stand-in for a beacon seen by the Minew beacon SDK (com.minew.beacon.MinewBeacon); its values are handed in with setValue.
package com.minew.beacon;

import java.util.EnumMap;
import java.util.Map;

public class MinewBeacon {

    private final Map<BeaconValueIndex, Object> values = new EnumMap<>(BeaconValueIndex.class);

    /** Sets one advertised value (MAC, name, major, minor, RSSI, battery level) of this beacon. */
    public MinewBeacon setValue(BeaconValueIndex index, Object value) {
        values.put(index, value);
        return this;
    }

    public MinewBeaconValue getBeaconValue(BeaconValueIndex index) {
        return new MinewBeaconValue(values.get(index));
    }
}
