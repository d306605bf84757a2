/*
 * Fills the shared popup from the gift part of the kept config and uses a fixed button label. With
 * no gift part, the layout's texts stay. The button only closes the popup.
 */
package com.prirenix.app000005.active;

import android.widget.Button;
import android.widget.TextView;

import com.prirenix.app000005.common.ConfigManager;
import com.prirenix.app000005.common.model.SplashConfig;

/**
 * The config's gift popup.
 */
public class UpdateGiftActivity extends PopupActivity {
    @Override
    protected void bind(TextView title, TextView content, Button action) {
        SplashConfig.GiftConfig config = ConfigManager.getInstance().getPopupConfig();
        if (config != null) {
            title.setText(config.title);
            content.setText(config.content);
        }
        action.setText("领取");
    }
}
