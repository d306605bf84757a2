/*
 * One screen-specific guide action. GuideManager calls it after the popup guides, with the screen
 * that asked for the guides.
 */
package com.prirenix.app000005.common.guide;

import android.app.Activity;

/**
 * One step of a screen's guide, shown after the popup guides.
 */
public interface GuideStep {
    void show(Activity activity);
}
