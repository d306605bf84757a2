/*
 * Reads this app's version code from the package manager.
 */
package com.prirenix.app000005.common.utils;

import com.prirenix.app000005.Application;

public class AppVersionUtils {
    /**
     * The installed package's version code, 0 when it cannot be read.
     */
    public static int getVersionCode() {
        try {
            return Application.getInstance().getPackageManager()
                    .getPackageInfo(Application.getInstance().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any exception, including a null Application instance, falls back to 0.
            return 0;
        }
    }
}
