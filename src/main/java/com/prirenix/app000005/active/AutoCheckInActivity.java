/*
 * Fills the shared popup from the check-in part of the kept config and uses a fixed button label.
 * With no such part, the title and text keep the layout's own, and the button only closes the
 * popup.
 */
package com.prirenix.app000005.active;

import android.widget.Button;
import android.widget.TextView;

import com.prirenix.app000005.common.ConfigManager;
import com.prirenix.app000005.common.model.SplashConfig;

/**
 * The check-in popup of the config's check-in task.
 */
public class AutoCheckInActivity extends PopupActivity {
    @Override
    protected void bind(TextView title, TextView content, Button action) {
        SplashConfig.CheckInConfig config = ConfigManager.getInstance().getTaskConfig();
        if (config != null) {
            title.setText(config.title);
            content.setText(config.content);
        }
        action.setText("知道了");
    }
}
