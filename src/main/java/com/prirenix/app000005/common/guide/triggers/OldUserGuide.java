/*
 * Decides whether the returning-user guide appears: not for a logged-in user or once its
 * preference flag is set, otherwise only when ConfigManager reports the new-user flag on.
 */
package com.prirenix.app000005.common.guide.triggers;

import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.active.OldUserGuideActivity;
import com.prirenix.app000005.common.ConfigManager;
import com.prirenix.app000005.common.guide.ActivityGuide;
import com.prirenix.app000005.common.utils.PreferenceUtils;

public class OldUserGuide extends ActivityGuide {

    public OldUserGuide() {
        super(OldUserGuideActivity.class);
    }

    @Override
    public boolean shouldShow() {
        boolean loggedIn = AccountManager.getInstance().isLoggedIn();
        boolean flagNew  = PreferenceUtils.getBoolean(activityClass.getSimpleName(), false);
        if (loggedIn || flagNew) {
            // The flag is stored on login, so later calls return false even after the user logs
            // out.
            PreferenceUtils.putBoolean(activityClass.getSimpleName(), true);
            return false;
        } else if (ConfigManager.getInstance().isNewUserFlagOn()) {
            return true;
        } else {
            return false;
        }
    }
}
