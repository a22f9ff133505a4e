/*
 * Pairs each of eight levels, 0 to 7, with a second number. getLevel returns the first constructor
 * argument and getTxPower the second, and fromTxPower matches against getLevel. For example,
 * fromTxPower(3) gives LEVEL_3, whose getTxPower is 15, and an unmatched value gives null.
 */
package com.meltevel.intellectualproperty.ibeacon.admin;

public enum BeaconTxPower {
    LEVEL_0(0, 2),
    LEVEL_1(1, 7),
    LEVEL_2(2, 10),
    LEVEL_3(3, 15),
    LEVEL_4(4, 22),
    LEVEL_5(5, 27),
    LEVEL_6(6, 50),
    LEVEL_7(7, 90);

    private int level;
    private int txPower;

    BeaconTxPower(int txPower, int level) {
        this.txPower = txPower;
        this.level = level;
    }

    public static BeaconTxPower fromTxPower(int txPower) {
        for (BeaconTxPower beaconTxPower : BeaconTxPower.values()) {
            if (beaconTxPower.getLevel() == txPower) {
                return beaconTxPower;
            }
        }

        return null;
    }

    public int getTxPower() {
        return level;
    }

    public int getLevel() {
        return txPower;
    }
}
