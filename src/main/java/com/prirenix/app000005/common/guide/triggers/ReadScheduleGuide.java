/*
 * Shows the reading schedule guide when the static popInfo entry has a non-empty title and
 * subtitle and the flag stored under the activity's simple class name is unset.
 */
package com.prirenix.app000005.common.guide.triggers;

import android.text.TextUtils;

import com.prirenix.app000005.active.ReadScheduleActivity;
import com.prirenix.app000005.common.guide.ActivityGuide;
import com.prirenix.app000005.common.utils.PreferenceUtils;
import com.prirenix.app000005.personalcenter.model.UserCenterModels;

public class ReadScheduleGuide extends ActivityGuide {

    public ReadScheduleGuide() {
        super(ReadScheduleActivity.class);
    }

    @Override
    public boolean shouldShow() {
        if (popInfo == null || TextUtils.isEmpty(popInfo.title)
                || TextUtils.isEmpty(popInfo.subtitle)) {
            return false;
        } else if (PreferenceUtils.getBoolean(activityClass.getSimpleName(), false)) {
            return false;
        }
        return true;
    }

    /**
     * Assigned from outside this class; while it is null, shouldShow returns false.
     */
    public static UserCenterModels.ProfileEntry popInfo = null;
}
