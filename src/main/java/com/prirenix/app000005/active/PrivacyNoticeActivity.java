/*
 * Shows a fixed privacy text. Only the agree button stores the privacy_show flag, so closing with
 * the icon leaves the flag unset.
 */
package com.prirenix.app000005.active;

import android.widget.Button;
import android.widget.TextView;

import com.prirenix.app000005.common.utils.PreferenceUtils;

/**
 * The privacy notice; agreeing stores "privacy_show", so it shows no more.
 */
public class PrivacyNoticeActivity extends PopupActivity {
    @Override
    protected void bind(TextView title, TextView content, Button action) {
        title.setText("隐私政策");
        content.setText("我们会依据隐私政策收集和使用你的设备信息与阅读记录，用于提供阅读、朗读和推送服务。请在使用前阅读并同意。");
        action.setText("同意");
    }

    @Override
    protected void onAction() {
        // The flag is written before finishing, so it is already stored when the next screen
        // resumes.
        PreferenceUtils.putBoolean("privacy_show", true);
        finish();
    }
}
