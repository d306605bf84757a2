/*
 * Flushes the offline log and then finishes every screen in ActivityStack, so the log is written
 * while the app is still running.
 */
package com.prirenix.app000005.common;

import android.content.Context;

import platform.offlinelog.OfflineLog;

public class AppExitHelper {
    /**
     * Closes every open screen and writes out the offline log.
     */
    public static void exit(Context context) {
        OfflineLog.flush();
        ActivityStack.finishAll();
    }
}
