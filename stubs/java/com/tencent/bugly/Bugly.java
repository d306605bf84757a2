/* Stand-in for the Bugly crash SDK: keeps what it is given and sends nothing anywhere. Not the vendor's code. */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static boolean developmentDevice;
    private static String appId;
    private static boolean debug;
    private static BuglyStrategy strategy;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /**
     * Stores the values only; no crash handler is installed.
     */
    public static void init(Context context, String id, boolean isDebug, BuglyStrategy buglyStrategy) {
        appId = id;
        debug = isDebug;
        strategy = buglyStrategy;
    }
}
