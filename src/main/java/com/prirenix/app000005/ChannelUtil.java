/*
 * Reads the install channel from the app's manifest meta-data and adds the shared query parameters
 * the HTTP client puts on each request. fillCommonParams calls getChannel every time, and adds the
 * session from AccountManager only while it is logged in.
 */
package com.prirenix.app000005;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.prirenix.app000005.account.AccountManager;

import java.util.Map;

import platform.http.HttpClient;

/**
 * The install channel (manifest meta-data UMENG_CHANNEL) and the common params every request carries.
 */
public class ChannelUtil implements HttpClient.ParamsProvider {

    public static String getChannel() {
        try {
            ApplicationInfo info = Application.getInstance().getPackageManager().getApplicationInfo(
                    Application.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or key gives an empty channel, not null. A non-text
            // value, such as a number, is turned into its text.
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void fillCommonParams(Map<String, String> params) {
        params.put("channel", getChannel());
        params.put("version", BuildConfig.VERSION_NAME);
        params.put("platform", "android");
        AccountManager account = AccountManager.getInstance();
        // isLoggedIn needs both user id and token to be non-empty, so a logged-out request carries
        // neither of them.
        if (account.isLoggedIn()) {
            params.put("user_id", account.getUserId());
            params.put("token", account.getToken());
        }
    }
}
