/*
 * Registered once on the Application, it gets every activity's lifecycle callbacks but uses only
 * start and stop. A running count of started activities lets it notify its single listener when
 * the count moves between zero and one.
 */
package com.prirenix.app000005.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started screens: the first start is a return to the foreground, the last stop a move to the background.
 */
public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    private final Listener listener;
    /**
     * Activities now started; zero means no screen is visible.
     */
    private int started;

    private AppForegroundMonitor(Listener listener) {
        this.listener = listener;
    }

    public static void register(Application application, Listener listener) {
        application.registerActivityLifecycleCallbacks(new AppForegroundMonitor(listener));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old value, so only the step from 0 to 1 calls onForeground.
        // When switching screens the next start arrives before the previous stop, so the count
        // stays above zero.
        if (started++ == 0) {
            listener.onForeground(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement tests the new value, so only the step from 1 to 0 calls onBackground.
        if (--started == 0) {
            listener.onBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
