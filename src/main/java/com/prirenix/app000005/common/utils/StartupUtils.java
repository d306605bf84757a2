/*
 * Each init reads the stored count, adds one and writes it back.
 */
package com.prirenix.app000005.common.utils;

/**
 * Counts the app's starts.
 */
public class StartupUtils {
    public static void init() {
        PreferenceUtils.putInt("startup_count", PreferenceUtils.getInt("startup_count", 0) + 1);
    }
}
