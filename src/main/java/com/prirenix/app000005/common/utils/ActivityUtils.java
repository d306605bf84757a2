/*
 * Starts an activity from another by its class, optionally with extras.
 */
package com.prirenix.app000005.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils {
    public static void start(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static void startWithBundle(Activity activity, Class<? extends Activity> target, Bundle bundle) {
        // putExtras copies the bundle's entries into the new intent, next to any extras it already
        // has.
        activity.startActivity(new Intent(activity, target).putExtras(bundle));
    }
}
