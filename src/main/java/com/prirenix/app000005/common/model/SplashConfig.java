/*
 * The app config as fastjson fills it by field name and stores it. Parts the server leaves out
 * stay null, and the int switches stay 0.
 */
package com.prirenix.app000005.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The app config from /config/index.
 */
public class SplashConfig {
    public String default_tab;
    public String recommend_schema;
    /**
     * An int switch. Readers treat only 1 as on.
     */
    public int share_enabled;
    public String share_text;
    public String bind_phone_text;
    public int new_user_flag;
    public CheckInConfig check_in;
    public GiftConfig gift;
    public ChannelPopConfig channel_pop;
    public IndexPopConfig index_pop;
    public SplashScreenInfo splash_screen;

    public static class SplashScreenInfo {
        /**
         * Starts as an empty list, so a config without items gives no images instead of a null
         * list.
         */
        public List<Item> items = new ArrayList<>();

        public static class Item {
            public String imageUrl;
        }
    }

    public static class CheckInConfig {
        public long id;
        public int enabled;
        public String title;
        public String content;
    }

    public static class GiftConfig {
        public long id;
        public int enabled;
        public String title;
        public String content;
    }

    public static class ChannelPopConfig {
        public String content;
        public String schema;
    }

    public static class IndexPopConfig {
        /**
         * GoodBookActivity adds this to its flag name, so each new key shows the popup again.
         */
        public String key;
        public String content;
        public String schema;
    }
}
