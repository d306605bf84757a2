/*
 * Passes the system's start-up callbacks on to the app's own Application object. That object is
 * built in attachBaseContext, which runs before onCreate, so onCreate always finds it in place.
 */
package com.prirenix.app000005;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * The manifest's Application: it creates the app's ApplicationLike and hands it the start-up calls.
 */
public class StartApplication extends android.app.Application {
    private Application applicationLike;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        applicationLike = new Application(this, 0, false, SystemClock.elapsedRealtime(),
                System.currentTimeMillis(), new Intent());
        // Hands on the same base context the system has just attached.
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }
}
