/*
 * Scan modes with integer values, plus a lookup from a value back to its mode.
 */
package com.meltevel.intellectualproperty.em.scan.data;

public enum ScanType {

    Normal(1), DeviceAuth(2);

    private int value;

    public int getValue() {
        return value;
    }

    ScanType(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order. An unknown value such as 0 or 3 falls back to
     * Normal rather than null.
     */
    public static ScanType fromValue(int value){
        for (int i = 0; i < values().length; i++) {
            if(values()[i].getValue() == value){
                return values()[i];
            }
        }
        return Normal;
    }
}
