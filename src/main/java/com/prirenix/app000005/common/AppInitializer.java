/*
 * Start-up and refresh steps that other code calls when it needs them: an SDK set-up step,
 * reporting the push client id, and refreshing the config and the user's data.
 */
package com.prirenix.app000005.common;

import com.igexin.sdk.PushManager;
import com.prirenix.app000005.Application;
import com.prirenix.app000005.account.AccountManager;

import platform.push.SvenPush;

/**
 * Start-up work that needs a screen or is repeated later.
 */
public class AppInitializer {
    public static void initSdk() {
        Application.initChuanShanJia();
    }

    /**
     * Reports the push client id again once the push service has given one.
     */
    public static void initPush() {
        String clientId = PushManager.getInstance().getClientid(Application.getInstance());
        // The push service may not have an id yet. Then nothing is reported, and a later call can
        // try again.
        if (clientId != null) {
            SvenPush.getInstance().onClientId(Application.getInstance(), clientId);
        }
    }

    public static void onAppForeground() {
        // Coming to the foreground only refreshes the config, not the user's data.
        refreshConfig();
    }

    public static void refreshUserInfo() {
        AccountManager.getInstance().refreshAccount();
    }

    public static void refreshConfig() {
        ConfigManager.getInstance().refresh();
    }
}
