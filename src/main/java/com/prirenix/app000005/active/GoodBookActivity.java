/*
 * Picks which recommendation the popup shows and stores a preference flag as it does. The channel
 * popup wins while its own flag is unset; after that, the index popup is used and its flag is
 * named after its key. The button opens the chosen link.
 */
package com.prirenix.app000005.active;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.prirenix.app000005.common.ConfigManager;
import com.prirenix.app000005.common.model.SplashConfig;
import com.prirenix.app000005.common.push.SchemeRouter;
import com.prirenix.app000005.common.utils.PreferenceUtils;

/**
 * Recommends a book: the channel popup until it was shown once, then the index popup once per key. Showing one
 * stores the flag GoodBookGuide reads.
 */
public class GoodBookActivity extends PopupActivity {
    private String schema;

    @Override
    protected void bind(TextView title, TextView content, Button action) {
        // The flag name is the class's simple name, "GoodBookActivity", so renaming the class
        // resets the shown state.
        String key = getClass().getSimpleName();
        SplashConfig.ChannelPopConfig channelPop = ConfigManager.getInstance().getBannerConfig();
        SplashConfig.IndexPopConfig indexPop = ConfigManager.getInstance().getSplashConfig();
        // The channel popup needs non-empty text and an unset flag. Showing it sets the flag, so
        // it shows at most once.
        if (channelPop != null && !TextUtils.isEmpty(channelPop.content) && !PreferenceUtils.getBoolean(key, false)) {
            content.setText(channelPop.content);
            schema = channelPop.schema;
            PreferenceUtils.putBoolean(key, true);
        } else if (indexPop != null && !TextUtils.isEmpty(indexPop.content)) {
            content.setText(indexPop.content);
            schema = indexPop.schema;
            // The flag joins the class name and the popup's key. For example, key "k1" stores
            // "GoodBookActivityk1", so each new key counts as unseen. If neither popup applies,
            // schema stays null and the layout's text is kept.
            PreferenceUtils.putBoolean(key + indexPop.key, true);
        }
        title.setText("好书推荐");
        action.setText("去看看");
    }

    @Override
    protected void onAction() {
        SchemeRouter.open(this, schema);
        finish();
    }
}
