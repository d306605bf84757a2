/*
 * A popup with fixed texts. Its button starts the login screen through AccountManager and closes
 * the popup; the close icon only closes it.
 */
package com.prirenix.app000005.active;

import android.widget.Button;
import android.widget.TextView;

import com.prirenix.app000005.account.AccountManager;

/**
 * Asks a user who has read before to log in and keep their books.
 */
public class OldUserGuideActivity extends PopupActivity {
    @Override
    protected void bind(TextView title, TextView content, Button action) {
        title.setText("老用户登录");
        content.setText("登录后可同步你的书架和阅读记录");
        action.setText("去登录");
    }

    @Override
    protected void onAction() {
        AccountManager.getInstance().login(this);
        // Finishing right after starting login means that leaving the login screen does not bring
        // this popup back.
        finish();
    }
}
