/*
 * Orders beacons strongest signal first: a lower RSSI compares as greater, so sorting puts -50
 * ahead of -70, and equal readings compare as 0.
 */
package com.meltevel.intellectualproperty.ibeacon.device;

import com.minew.beacon.BeaconValueIndex;
import com.minew.beacon.MinewBeacon;

import java.util.Comparator;

public class BeaconRssiComparator implements Comparator<MinewBeacon> {
	@Override
	public int compare(MinewBeacon b1, MinewBeacon b2) {
		float rssi1 = b1.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_RSSI).getFloatValue();
		float rssi2 = b2.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_RSSI).getFloatValue();
		if (rssi1 < rssi2) {
			return 1;
		}
		if (rssi1 == rssi2) {
			return 0;
		}
		return -1;
	}
}
