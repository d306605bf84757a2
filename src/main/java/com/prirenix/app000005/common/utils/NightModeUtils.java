/*
 * Caches the stored flag in a static field, which isNightMode returns without reading preferences.
 * refresh reloads the flag and setNightMode writes it. Both re-tint the mask view of every
 * BaseActivity on ActivityStack, and only a real change posts NightModeChangeEvent.
 */
package com.prirenix.app000005.common.utils;

import android.app.Activity;

import com.prirenix.app000005.R;
import com.prirenix.app000005.common.ActivityStack;
import com.prirenix.app000005.common.uibase.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * Night mode is stored in the preferences; every screen's mask view is tinted by it.
 */
public class NightModeUtils {
    private static final String KEY_NIGHT_MODE = "night_mode";
    private static boolean nightMode;
    private static boolean foreground;

    public static boolean isNightMode() {
        return nightMode;
    }

    /**
     * Reads the stored mode and re-tints the open screens (at start and on each return to the foreground).
     */
    public static void refresh() {
        nightMode = PreferenceUtils.getBoolean(KEY_NIGHT_MODE, false);
        foreground = true;
        tintScreens();
    }

    public static void setNightMode(boolean night) {
        PreferenceUtils.putBoolean(KEY_NIGHT_MODE, night);
        // Compared before assigning, so setting the same mode again still saves and re-tints but
        // posts no event.
        boolean changed = nightMode != night;
        nightMode = night;
        tintScreens();
        if (changed) {
            EventBus.getDefault().post(new NightModeChangeEvent(night));
        }
    }

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    private static void tintScreens() {
        // The mask color is one of two color resources, chosen by nightMode.
        for (Activity activity : ActivityStack.getActivities()) {
            // Screens that are not BaseActivity, or that have no mask view yet, are skipped.
            if (activity instanceof BaseActivity && ((BaseActivity) activity).maskView != null) {
                ((BaseActivity) activity).maskView.setBackgroundColor(activity.getResources()
                        .getColor(nightMode ? R.color.t_66000000 : R.color.t_00000000));
            }
        }
    }
}
