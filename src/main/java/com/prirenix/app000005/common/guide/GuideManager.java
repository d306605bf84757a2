/*
 * Checks every guide in a fixed order and starts each one whose rule holds, not just the first. It
 * then runs all of the calling screen's own steps.
 */
package com.prirenix.app000005.common.guide;

import android.app.Activity;

import com.prirenix.app000005.common.guide.triggers.AutoCheckInGuide;
import com.prirenix.app000005.common.guide.triggers.GoodBookGuide;
import com.prirenix.app000005.common.guide.triggers.OldUserGuide;
import com.prirenix.app000005.common.guide.triggers.PrivacyNoticeGuide;
import com.prirenix.app000005.common.guide.triggers.ReadScheduleGuide;
import com.prirenix.app000005.common.guide.triggers.RequestAuthorizationGuide;
import com.prirenix.app000005.common.guide.triggers.UpdateGiftGuide;

/**
 * Shows the popup of each trigger whose rule holds, then the screen's own steps.
 */
public class GuideManager {
    /**
     * The order is the order in which rules are checked and screens are started. The guides are
     * created once and shared by every caller.
     */
    private static final ActivityGuide[] guides = new ActivityGuide[]{
            new PrivacyNoticeGuide(), new RequestAuthorizationGuide(), new OldUserGuide(), new UpdateGiftGuide(),
            new AutoCheckInGuide(), new GoodBookGuide(), new ReadScheduleGuide()
    };

    public static void show(Activity activity, GuideStep[] steps) {
        for (ActivityGuide guide : guides) {
            // A rule that holds again on a later call starts its screen again. Only the guide's
            // own rule prevents repeats.
            if (guide.shouldShow()) {
                guide.show(activity);
            }
        }
        // The steps always run, whether or not any guide was shown. Pass an empty array to have
        // none.
        for (GuideStep step : steps) {
            step.show(activity);
        }
    }
}
