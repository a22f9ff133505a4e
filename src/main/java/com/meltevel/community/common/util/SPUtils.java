/*
 * Lazily created singleton over the private preferences file "spUtils"; getInstance is
 * synchronized so concurrent first calls share one instance.
 */
package com.meltevel.community.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's SharedPreferences file "spUtils".
 */
public final class SPUtils {

    private static SPUtils instance;
    private final SharedPreferences preferences;

    private SPUtils() {
        // Utils.init must have run first, since the file is opened through the stored Application.
        preferences = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
