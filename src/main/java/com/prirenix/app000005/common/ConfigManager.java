/*
 * Keeps the server config as JSON in the preferences and hands out its parts. getConfig re-reads
 * the stored text on each call and parses it again only when the text has changed. refresh
 * replaces the stored text and posts ConfigChangedEvent, so the next getter call sees the new
 * config.
 */
package com.prirenix.app000005.common;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.prirenix.app000005.common.api.ApiRequest;
import com.prirenix.app000005.common.event.ConfigChangedEvent;
import com.prirenix.app000005.common.model.SplashConfig;
import com.prirenix.app000005.common.utils.PreferenceUtils;

import java.util.HashMap;

import de.greenrobot.event.EventBus;
import platform.http.listener.ListResponseListener;

/**
 * The server's app config, kept in the preferences so that the next start has it at once.
 */
public class ConfigManager {
    private static final String KEY_CONFIG = "app_config";
    private static final ConfigManager instance = new ConfigManager();

    /**
     * The text that parsed was built from. The two are always set together.
     */
    private String parsedJson;
    private SplashConfig parsed;

    public static ConfigManager getInstance() {
        return instance;
    }

    SplashConfig getConfig() {
        String json = PreferenceUtils.getString(KEY_CONFIG, null);
        // The cache is rebuilt on the first call or whenever the stored text differs. For example,
        // after refresh stores new JSON, the next call parses it once, and later calls reuse that
        // result.
        if (parsed == null || !TextUtils.equals(json, parsedJson)) {
            SplashConfig config = json == null ? null : JSON.parseObject(json, SplashConfig.class);
            // No stored config, or a parse that yields null, gives an empty config. Getters then
            // return null parts rather than failing.
            parsed = config == null ? new SplashConfig() : config;
            parsedJson = json;
        }
        return parsed;
    }

    /**
     * Fetches the config, keeps it and posts ConfigChangedEvent.
     */
    public void refresh() {
        new ApiRequest("/config/index").request(new HashMap<String, String>(), new ListResponseListener<SplashConfig>() {
            @Override
            public void onSuccess(@NonNull SplashConfig data) {
                // Only a successful response is stored. On failure the previous config stays in
                // use.
                PreferenceUtils.putString(KEY_CONFIG, JSON.toJSONString(data));
                // Posted after storing, so subscribers that read the config get the new one.
                EventBus.getDefault().post(new ConfigChangedEvent());
            }
        });
    }

    @NonNull
    public String getDefaultTab() {
        String tab = getConfig().default_tab;
        // With no tab from the server, "selection" is used.
        return tab == null ? "selection" : tab;
    }

    public String getRecommendSchema() {
        return getConfig().recommend_schema;
    }

    public SplashConfig.SplashScreenInfo getSplashScreenInfo() {
        return getConfig().splash_screen;
    }

    public SplashConfig.CheckInConfig getTaskConfig() {
        return getConfig().check_in;
    }

    public SplashConfig.ChannelPopConfig getBannerConfig() {
        return getConfig().channel_pop;
    }

    public SplashConfig.IndexPopConfig getSplashConfig() {
        return getConfig().index_pop;
    }

    public SplashConfig.GiftConfig getPopupConfig() {
        return getConfig().gift;
    }

    public boolean isNewUserFlagOn() {
        // Only exactly 1 counts as on. A missing field is 0.
        return getConfig().new_user_flag == 1;
    }
}
