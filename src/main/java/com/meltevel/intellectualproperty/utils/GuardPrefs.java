/*
 * Reads and writes values in the private SharedPreferences file named by PREF_NAME, looking the
 * file up again on every call. Reads fall back to -1 or null defaults. Writes use commit, so each
 * put or remove blocks until the file is written and returns whether it succeeded. getObject turns
 * a stored hex string into bytes with hexToBytes and deserializes them with ObjectInputStream.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

/**
 * <pre>
 *     title   : 守护神本地存储
 * </pre>
 */

public class GuardPrefs {

    /**
     * Public and mutable: every method reads it on each call, so reassigning it sends all later
     * reads and writes to another file.
     */
    public static String PREF_NAME = "dly_guard_info";

    /**
     * Reads two hex digits per byte after upper-casing and trimming, so "0a" and "0A" both give
     * 10. An odd length or any character outside 0-9 and A-F returns null.
     */
    public static byte[] hexToBytes(String hexString) {
        String hex = hexString.toUpperCase().trim();
        int length = hex.length();
        if (length % 2 != 0) {
            return null;
        }
        byte[] buf = new byte[length / 2];

        for (int i = 0; i < hex.length(); i++) {
            int c;
            if (hex.charAt(i) >= '0' && hex.charAt(i) <= '9') {
                c = (hex.charAt(i) - '0');
            } else if (hex.charAt(i) >= 'A' && hex.charAt(i) <= 'F') {
                c = (hex.charAt(i) - 'A' + 10);
            } else {
                return null;
            }

            // ++i moves to the low digit of the pair, so the loop's own i++ lands on the next
            // pair. After the increment i is odd and i / 2 is the pair's index: "1F" gives i = 1,
            // and buf[0] = 1 * 16 + 15 = 31.
            if (hex.charAt(++i) >= '0' && hex.charAt(i) <= '9') {
                c = c * 16 + (hex.charAt(i) - '0');
            } else if (hex.charAt(i) >= 'A' && hex.charAt(i) <= 'F') {
                c = c * 16 + hex.charAt(i) - 'A' + 10;
            } else {
                return null;
            }

            buf[i / 2] = (byte) c;
        }
        return buf;
    }

    /**
     * -1 is returned for a missing key, so a stored -1 cannot be told apart from an absent one.
     */
    public static int getInt(Context context, String key) {
        return getIntWithDefault(context, key, -1);
    }

    public static int getIntWithDefault(Context context, String key,
                                        int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);

        return prefs.getInt(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getStringWithDefault(context, key, null);
    }

    public static String getStringWithDefault(Context context, String key,
                                              String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);

        return prefs.getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread and reports the result; SpUtils writes
        // through apply when it can.
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Get the object with the provided key.
     *
     * @param c       - the context.
     * @param objName - the key for the object.
     * @return the object if found; else null.
     */
    public static Object getObject(Context c, String objName) {
        try {
            SharedPreferences prefs = c.getSharedPreferences(PREF_NAME,
                    Context.MODE_PRIVATE);
            // A missing key, or one whose stored string is empty, returns null without
            // deserializing anything.
            if (prefs.contains(objName)) {
                String objStr = prefs.getString(objName, "");
                if (TextUtils.isEmpty(objStr)) {
                    return null;
                }
                byte[] buffer = hexToBytes(objStr);
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                ObjectInputStream ois = new ObjectInputStream(bais);
                return ois.readObject();
            }
        } catch (StreamCorruptedException e) {
            // Stream and class-lookup failures are printed and end in the null return below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        }

        return null;
    }

    /**
     * Remove the entry from preferences using the provided key.
     *
     * @param c    - the context.
     * @param name - the name for the entry to be removed.
     * @return true if the operation succeeds; else false.
     */
    public static boolean remove(Context c, String name) {
        SharedPreferences prefs = c.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(name);
        return editor.commit();
    }
}
