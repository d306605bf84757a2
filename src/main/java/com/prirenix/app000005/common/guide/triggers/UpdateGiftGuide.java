/*
 * Decides whether the gift popup guide appears. The popup config must exist and be enabled, and
 * its id must exceed the id saved for the current user.
 */
package com.prirenix.app000005.common.guide.triggers;

import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.active.UpdateGiftActivity;
import com.prirenix.app000005.common.ConfigManager;
import com.prirenix.app000005.common.model.SplashConfig;
import com.prirenix.app000005.common.guide.ActivityGuide;
import com.prirenix.app000005.common.utils.PreferenceUtils;

public class UpdateGiftGuide extends ActivityGuide {

    public UpdateGiftGuide() {
        super(UpdateGiftActivity.class);
    }

    @Override
    public boolean shouldShow() {
        SplashConfig.GiftConfig popup = ConfigManager.getInstance().getPopupConfig();
        if (popup == null || popup.enabled == 0) {
            return false;
        } else {
            long newid = popup.id;
            // The key joins the class simple name and the user id, so each account keeps its own
            // last-seen id. A new account starts from 0 and sees the current popup once.
            long lastid = PreferenceUtils.getLong(activityClass.getSimpleName()+ AccountManager.getInstance().getUserId(), 0);
            if (lastid<newid) {
                PreferenceUtils.putLong(activityClass.getSimpleName()+AccountManager.getInstance().getUserId(), newid);
                return true;
            } else {
                return false;
            }
        }
    }
}
