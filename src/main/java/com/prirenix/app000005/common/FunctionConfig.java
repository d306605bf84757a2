/*
 * Gives the share and bind-phone switches and texts. Each call reads the current kept config
 * through ConfigManager, so a newly stored config takes effect on the next call.
 */
package com.prirenix.app000005.common;

/**
 * The switches and texts of the app's functions, read from the config.
 */
public class FunctionConfig {
    private static final FunctionConfig instance = new FunctionConfig();

    public static FunctionConfig getInstance() {
        return instance;
    }

    public boolean isShareEnabled() {
        // Only the value 1 enables sharing. A missing field means off.
        return ConfigManager.getInstance().getConfig().share_enabled == 1;
    }

    public String getShareText() {
        return ConfigManager.getInstance().getConfig().share_text;
    }

    public String getBindPhoneText() {
        return ConfigManager.getInstance().getConfig().bind_phone_text;
    }
}
