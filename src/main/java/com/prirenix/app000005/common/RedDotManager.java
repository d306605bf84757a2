/*
 * Stores red-dot states as boolean preferences, one per key. A set or clear that changes a state
 * posts a ReddotEvent naming only that key.
 */
package com.prirenix.app000005.common;

import com.prirenix.app000005.common.event.ReddotEvent;
import com.prirenix.app000005.common.utils.PreferenceUtils;

import java.util.Collections;

import de.greenrobot.event.EventBus;

/**
 * Red dots by key, kept in the preferences; every change posts a ReddotEvent with its key.
 */
public final class RedDotManager {
    public static final RedDotManager INSTANCE = new RedDotManager();

    /**
     * These return the preference key names themselves, so they share one namespace with the app's
     * other preference flags.
     */
    public static final class Keys {
        public static String mine() {
            return "reddot_mine";
        }

        public static String discovery() {
            return "reddot_discovery";
        }

        public static String shareKey() {
            return "reddot_share";
        }

        public static String walletKey() {
            return "reddot_wallet";
        }

        public static String feedbackKey() {
            return "reddot_feedback";
        }
    }

    public static final class SystemKeys {
        public static String systemMessageKey() {
            return "reddot_system_message";
        }
    }

    public boolean hasRedDot(String key) {
        // A key that was never set reads as no dot.
        return PreferenceUtils.getBoolean(key, false);
    }

    public void setRedDot(String key) {
        change(key, true);
    }

    public void clearRedDot(String key) {
        change(key, false);
    }

    private void change(String key, boolean on) {
        // Writes and posts only on a real change. For example, calling setRedDot twice stores once
        // and posts one event.
        if (hasRedDot(key) != on) {
            PreferenceUtils.putBoolean(key, on);
            EventBus.getDefault().post(new ReddotEvent(Collections.singletonList(key)));
        }
    }
}
