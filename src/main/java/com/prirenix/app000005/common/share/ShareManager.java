/*
 * A single instance keeps the caller's callback, starts ShareActivity with the share fields as
 * extras, and later hears ShareSuccessEvent on the EventBus. init must run before any result can
 * be heard, since events only arrive after registering. Only one callback is held at a time.
 */
package com.prirenix.app000005.common.share;

import android.app.Activity;
import android.content.Intent;

import com.prirenix.app000005.R;

import de.greenrobot.event.EventBus;

/**
 * Opens the share sheet and tells the waiting caller, and every subscriber, when the share was reported.
 */
public class ShareManager {
    public interface ShareCallback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }

    private static final ShareManager instance = new ShareManager();
    private ShareCallback callback;

    public static ShareManager getInstance() {
        return instance;
    }

    public void init() {
        // The isRegistered check lets init be called again without registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void share(Activity activity, String title, String content, String url, String icon,
                      ShareCallback callback) {
        open(activity, new Intent(activity, ShareActivity.class)
                .putExtra(ShareActivity.EXTRA_TITLE, title)
                .putExtra(ShareActivity.EXTRA_CONTENT, content)
                .putExtra(ShareActivity.EXTRA_URL, url)
                .putExtra(ShareActivity.EXTRA_IMG_URL, icon), callback);
    }

    /**
     * The image url is sent both as the share link and as the picture.
     */
    public void shareImage(Activity activity, String imageUrl, ShareCallback callback) {
        open(activity, new Intent(activity, ShareActivity.class)
                .putExtra(ShareActivity.EXTRA_TITLE, activity.getString(R.string.default_share_title))
                .putExtra(ShareActivity.EXTRA_URL, imageUrl)
                .putExtra(ShareActivity.EXTRA_IMG_URL, imageUrl), callback);
    }

    private void open(Activity activity, Intent intent, ShareCallback callback) {
        // A newer share replaces any callback still waiting from an earlier one.
        this.callback = callback;
        activity.startActivity(intent);
    }

    /**
     * By the EventBus naming rule this runs on the main thread. The callback fires at most once
     * and is then cleared, while SUCCESS is posted on every event.
     */
    public void onEventMainThread(ShareSuccessEvent event) {
        if (callback != null) {
            callback.onSuccess();
            callback = null;
        }
        EventBus.getDefault().post(ShareResult.SUCCESS);
    }
}
