/*
 * Decides whether the book recommendation guide appears from two configs: the channel pop and the
 * index pop. Each needs non-empty content and an unset preference flag.
 */
package com.prirenix.app000005.common.guide.triggers;

import android.text.TextUtils;

import com.prirenix.app000005.active.GoodBookActivity;
import com.prirenix.app000005.common.ConfigManager;
import com.prirenix.app000005.common.model.SplashConfig;
import com.prirenix.app000005.common.guide.ActivityGuide;
import com.prirenix.app000005.common.utils.PreferenceUtils;

public class GoodBookGuide extends ActivityGuide {

    public GoodBookGuide() {
        super(GoodBookActivity.class);
    }

    @Override
    public boolean shouldShow() {
        SplashConfig.ChannelPopConfig channelPop = ConfigManager.getInstance().getBannerConfig();
        SplashConfig.IndexPopConfig indexPop = ConfigManager.getInstance().getSplashConfig();
        if (enabled && channelPop != null && !TextUtils.isEmpty(channelPop.content) && !PreferenceUtils.getBoolean(activityClass.getSimpleName(),false)) {
            return true;
        }
        // Unlike the channel check above, which uses only the class simple name, this flag key
        // adds the index pop's key, so each new key is checked on its own.
        if (enabled && indexPop != null && !TextUtils.isEmpty(indexPop.content) && !PreferenceUtils.getBoolean(activityClass.getSimpleName()+ indexPop.key,false)) {
            return true;
        }
        return false;
    }

    /**
     * A global switch read by both checks. While it is false, shouldShow returns false.
     */
    public static boolean enabled = true;
}
