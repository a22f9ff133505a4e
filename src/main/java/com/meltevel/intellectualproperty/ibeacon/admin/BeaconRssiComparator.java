package com.meltevel.intellectualproperty.ibeacon.admin;

import com.minew.beaconset.MinewBeacon;

import java.util.Comparator;

/**
 * Compares two beacons by their RSSI values.
 * Because beacons with stronger signals have a higher RSSI value,
 * we can sort in reverse order to list beacons with the strongest signals first
 */
public class BeaconRssiComparator implements Comparator<MinewBeacon> {

    /**
     * Orders by getRssi() from highest to lowest, so 5 sorts before 3. Equal values compare as 0.
     */
    @Override
    public int compare(MinewBeacon lhs, MinewBeacon rhs) {

        float left = lhs.getRssi();
        float right = rhs.getRssi();
        if (left < right) {
            return 1;
        }
        if (left == right) {
            return 0;
        }

        return -1;
    }
}
