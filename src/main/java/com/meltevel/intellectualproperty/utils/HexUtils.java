/*
 * Converts bytes to uppercase hex text, two characters per byte, high nibble first.
 */
package com.meltevel.intellectualproperty.utils;

/**
 * 字节数组转十六进制串
 */
public class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            // A null array gives an empty string rather than an exception.
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking after the shift removes sign extension: byte -1 gives (-1 >> 4) & 0x0F = 15,
            // so it becomes "FF".
            out[i * 2] = DIGITS[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }
}
