/*
 * Carries the new mode when night mode actually changes.
 */
package com.prirenix.app000005.common.utils;

public class NightModeChangeEvent {
    public final boolean nightMode;

    public NightModeChangeEvent(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
