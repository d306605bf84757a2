/*
 * Links a popup screen class to a rule. GuideManager asks shouldShow and, if it is true, calls
 * show, which by default starts that screen from the given activity.
 */
package com.prirenix.app000005.common.guide;

import android.app.Activity;
import android.content.Intent;

/**
 * A popup screen and the rule that decides whether it shows.
 */
public abstract class ActivityGuide {
    protected final Class<? extends Activity> activityClass;

    public ActivityGuide(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public abstract boolean shouldShow();

    public void show(Activity from) {
        // Subclasses may override this to change how the screen is started.
        from.startActivity(new Intent(from, activityClass));
    }
}
