package com.meltevel.intellectualproperty.ibeacon.admin;

import com.minew.beaconset.a_2;

import java.util.Comparator;

/**
 * Compares two beacons by their RSSI values.
 * Because beacons with stronger signals have a higher RSSI value,
 * we can sort in reverse order to list beacons with the strongest signals first
 */
public class BeaconRssiComparator implements Comparator<a_2> {

    /**
     * Orders by i() from highest to lowest, so 5 sorts before 3. Equal values compare as 0.
     */
    @Override
    public int compare(a_2 lhs, a_2 rhs) {

        float left = lhs.i();
        float right = rhs.i();
        if (left < right) {
            return 1;
        }
        if (left == right) {
            return 0;
        }

        return -1;
    }
}
