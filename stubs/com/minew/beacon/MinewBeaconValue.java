// Stand-in for one value read from a Minew beacon (com.minew.beacon.MinewBeaconValue).
package com.minew.beacon;

public class MinewBeaconValue {

    private final Object value;

    MinewBeaconValue(Object value) {
        this.value = value;
    }

    public String getStringValue() {
        return value == null ? null : String.valueOf(value);
    }

    public int getIntValue() {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : (int) Float.parseFloat(String.valueOf(value));
    }

    public float getFloatValue() {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        return value == null ? 0f : Float.parseFloat(String.valueOf(value));
    }
}
