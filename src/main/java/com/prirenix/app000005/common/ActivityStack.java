/*
 * Tracks the open screens in one static list, oldest first and each at most once. Lookups and
 * finishing calls share this list, and callers that loop over it get a copy.
 */
package com.prirenix.app000005.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first.
 */
public class ActivityStack {
    private static final List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        // Removing first means a screen pushed again moves to the end instead of appearing twice.
        activities.remove(activity);
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static Activity peek() {
        // Returns null when no screen is tracked.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Activity findActivity(Class<? extends Activity> type) {
        for (Activity activity : activities) {
            // isInstance also matches subclasses. The oldest match is returned.
            if (type.isInstance(activity)) {
                return activity;
            }
        }
        return null;
    }

    public static List<Activity> getActivities() {
        // Returns a copy, so callers can finish or remove screens while they loop without changing
        // the list they iterate.
        return new ArrayList<>(activities);
    }

    /**
     * Finishes the other open screens of the same class, so that only this one stays.
     */
    public static void finishOthersOf(Activity activity) {
        for (Activity other : getActivities()) {
            if (other != activity && other.getClass() == activity.getClass()) {
                other.finish();
                // The other screen is dropped from the list right away, without waiting for it to
                // remove itself.
                activities.remove(other);
            }
        }
    }

    public static void finishAll() {
        for (Activity activity : getActivities()) {
            activity.finish();
        }
        // Clears the list at once instead of waiting for each finished screen to remove itself.
        activities.clear();
    }
}
