/*
 * Turns a nullable Double into text: null and zero (including -0.0) give "0.0", other values use
 * String.valueOf, e.g. 1.5 gives "1.5".
 */
package com.meltevel.intellectualproperty.utils;

public class DoubleFormatter {
    public static String toStringOrZero(Double value) {
        if (value == null || value == 0) {
            return "0.0";
        } else {
            return String.valueOf(value);
        }
    }
}
