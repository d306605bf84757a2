/* Stand-in for the Umeng analytics SDK: records event ids in memory and sends nothing. Not the vendor's code. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    /**
     * Event ids collect here for the process's lifetime; the real agent has no such list.
     */
    public static final List<String> EVENTS = new ArrayList<>();
    private static UMAnalyticsConfig config;

    public static void startWithConfigure(UMAnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    /**
     * Empty here, so no session time is tracked.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static class UMAnalyticsConfig {
        final Context context;
        final String appKey;
        final String channel;

        public UMAnalyticsConfig(Context context, String appKey, String channel) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
        }
    }
}
