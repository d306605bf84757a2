/*
 * Shows the privacy notice until the privacy_show preference is true. This class only reads that
 * flag, and treats a missing flag as false.
 */
package com.prirenix.app000005.common.guide.triggers;

import com.prirenix.app000005.active.PrivacyNoticeActivity;
import com.prirenix.app000005.common.guide.ActivityGuide;
import com.prirenix.app000005.common.utils.PreferenceUtils;

public class PrivacyNoticeGuide extends ActivityGuide {

    public PrivacyNoticeGuide() {
        super(PrivacyNoticeActivity.class);
    }

    @Override
    public boolean shouldShow() {
        boolean haveShowFlag = PreferenceUtils.getBoolean("privacy_show",false);
        return !haveShowFlag;
    }
}
