/*
 * Decides whether the check-in guide appears, using the task config from ConfigManager and the
 * last config id saved in preferences under the activity's simple class name.
 */
package com.prirenix.app000005.common.guide.triggers;

import com.prirenix.app000005.active.AutoCheckInActivity;
import com.prirenix.app000005.common.ConfigManager;
import com.prirenix.app000005.common.model.SplashConfig;
import com.prirenix.app000005.common.guide.ActivityGuide;
import com.prirenix.app000005.common.utils.PreferenceUtils;

public class AutoCheckInGuide extends ActivityGuide {

    public AutoCheckInGuide() {
        super(AutoCheckInActivity.class);
    }

    @Override
    public boolean shouldShow() {
        SplashConfig.CheckInConfig taskConfig = ConfigManager.getInstance().getTaskConfig();
        if (taskConfig == null || taskConfig.enabled == 0) {
            return false;
        } else {
            long newid = taskConfig.id;
            long lastid = PreferenceUtils.getLong(activityClass.getSimpleName(), 0);
            if (lastid<newid) {
                // The id is saved before returning true, so each config id gives true once. For
                // example, stored 0 and config id 3 returns true and saves 3, and the next call
                // returns false until the id rises.
                PreferenceUtils.putLong(activityClass.getSimpleName(), newid);
                return true;
            } else {
                return false;
            }
        }
    }
}
