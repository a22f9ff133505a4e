package com.meltevel.community.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one stack of live activities, oldest first. Activities register through
 * intellectualproperty.manager.ActivityStack, which keeps them here.
 */
public final class ActivityStackUtils {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityStackUtils() {
    }

    public static synchronized void add(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * The most recently added live activity, or null.
     */
    public static synchronized Activity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    /**
     * Finishes every activity of that class.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity not of that class.
     */
    public static void finishOtherActivities(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
    }

    private static synchronized List<Activity> snapshot() {
        return new ArrayList<>(ACTIVITIES);
    }
}
