/* Stand-in for Tinker's application delegate: keeps the Application; no patching. Not the vendor's code. */
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class DefaultApplicationLike {
    private final Application application;

    /**
     * Keeps only the Application and ignores the other arguments, which Tinker's class stores and
     * returns from getters.
     */
    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime,
                                  Intent tinkerResultIntent) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void onCreate() {
    }

    public void onBaseContextAttached(Context base) {
    }
}
