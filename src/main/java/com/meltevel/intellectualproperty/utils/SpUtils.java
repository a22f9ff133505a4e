/*
 * Wraps two SharedPreferences files held in static fields. defaultPrefs, named by the caller of
 * init, is used for typed key-value access; the "page" file only stores a visited flag. init must
 * run first, because every other method dereferences these fields. Writes go through ApplyHelper,
 * which looks up Editor.apply once by reflection and commits instead when that lookup or call
 * fails.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * <pre>
 * title   :    本地存储工具
 * </pre>
 */
public class SpUtils {

    private static SharedPreferences defaultPrefs;
    private static SharedPreferences pagePrefs; // PAGE

    public static void init(Context context, String spName) {

        defaultPrefs = context.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        pagePrefs = context.getSharedPreferences("page", Context.MODE_PRIVATE);
    }

    /**
     * Only defaultPrefs is cleared; the flag in the page file survives.
     */
    public static void clear() {
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.clear();
        ApplyHelper.apply(editor);
    }

    public static boolean contains(String key) {

        return defaultPrefs.contains(key);
    }

    /**
     * The runtime type of defaultObject picks the getter: get("n", 0) reads an int, while get("n",
     * 0L) reads a long. A null or unsupported default returns null without reading. A stored value
     * of another type makes SharedPreferences throw ClassCastException.
     */
    public static Object get(final String key, final Object defaultObject) {

        if (defaultObject instanceof String) {
            return defaultPrefs.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return defaultPrefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return defaultPrefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return defaultPrefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return defaultPrefs.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.remove(key);
        ApplyHelper.apply(editor);
    }

    /**
     * Values of other types are stored as their toString text, so they read back only as strings.
     * A null object reaches that branch and throws NullPointerException.
     */
    public static void put(final String key, final Object object) {

        SharedPreferences.Editor editor = defaultPrefs.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        ApplyHelper.apply(editor);
    }

    public static void markPageVisited() {

        SharedPreferences.Editor editor = pagePrefs.edit();
        editor.putBoolean("isPage", true);
        ApplyHelper.apply(editor);
    }

    private static class ApplyHelper {

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply saves to disk asynchronously; if the reflective call throws, the edit
                    // falls through to the synchronous commit below.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (Exception e) {
                // ignored
            }
            editor.commit();
        }

        /**
         * Resolved once, when ApplyHelper is first used; it stays null where Editor has no apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
                // ignored
            }
            return null;
        }
    }

}
