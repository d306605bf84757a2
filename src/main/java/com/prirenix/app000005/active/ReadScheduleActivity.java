/*
 * Shows the reading-schedule entry that ReadScheduleGuide left in its static popInfo. Binding also
 * stores this class's flag.
 */
package com.prirenix.app000005.active;

import android.widget.Button;
import android.widget.TextView;

import com.prirenix.app000005.common.guide.triggers.ReadScheduleGuide;
import com.prirenix.app000005.common.utils.PreferenceUtils;
import com.prirenix.app000005.personalcenter.model.UserCenterModels;

/**
 * The reading-schedule prompt; once shown it stores the flag ReadScheduleGuide reads.
 */
public class ReadScheduleActivity extends PopupActivity {
    @Override
    protected void bind(TextView title, TextView content, Button action) {
        // popInfo is shared static state. If it is null, the layout's own title and text stay.
        UserCenterModels.ProfileEntry info = ReadScheduleGuide.popInfo;
        if (info != null) {
            title.setText(info.title);
            content.setText(info.subtitle);
        }
        action.setText("知道了");
        // The flag is stored when the popup is filled, not when a button is tapped, so closing it
        // still counts as shown.
        PreferenceUtils.putBoolean(getClass().getSimpleName(), true);
    }
}
