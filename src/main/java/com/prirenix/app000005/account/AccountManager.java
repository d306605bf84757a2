/*
 * Holds the login session and the user's data in memory and mirrors both into the preferences.
 * init restores them at start, and saveSession and logout change them and post LoginEvent or
 * LogoutEvent. refreshAccount fetches fresh data and posts AccountObtainEvent. It also starts the
 * login, pay and sign-in screens.
 */
package com.prirenix.app000005.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.support.api.hwid.HuaweiIdSignIn;
import com.prirenix.app000005.WebshellActivity;
import com.prirenix.app000005.account.bean.AccountObtainEvent;
import com.prirenix.app000005.account.bean.LoginEvent;
import com.prirenix.app000005.account.bean.LogoutEvent;
import com.prirenix.app000005.account.bean.UserData;
import com.prirenix.app000005.common.UrlConstants;
import com.prirenix.app000005.common.api.ApiRequest;
import com.prirenix.app000005.common.utils.PreferenceUtils;
import com.prirenix.app000005.common.utils.ToastUtils;
import com.prirenix.app000005.personalcenter.LoginActivity;

import java.util.HashMap;

import de.greenrobot.event.EventBus;
import platform.http.listener.ListResponseListener;

/**
 * The session (user id and token, kept in the preferences) and the user's data.
 */
public class AccountManager {
    /**
     * Created eagerly, so getInstance is never null. All callers share this one session.
     */
    private static final AccountManager instance = new AccountManager();

    private String userId;
    private String token;
    private UserData userData = new UserData();
    /**
     * The screen a sign-in was started from. release clears it, and a null value stops the sign-in
     * callback from showing its toast.
     */
    private Activity signInActivity;

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Restores the saved session and the user's last known data.
     */
    public void init(Context context) {
        // Missing preference keys leave the id and token null, so isLoggedIn is false until a
        // session is saved.
        userId = PreferenceUtils.getString("user_id", null);
        token = PreferenceUtils.getString("token", null);
        UserData saved = JSON.parseObject(PreferenceUtils.getString("user_data", null), UserData.class);
        // Absent saved data falls back to an empty UserData, so getUserData never returns null
        // after init.
        userData = saved == null ? new UserData() : saved;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }

    public String getUserId() {
        // Gives "" rather than null, so callers can put it straight into request params. getToken
        // may still return null.
        return userId == null ? "" : userId;
    }

    public String getToken() {
        return token;
    }

    public UserData getUserData() {
        return userData;
    }

    /**
     * Saves the session of a login and tells the app.
     */
    public void saveSession(String userId, String token) {
        this.userId = userId;
        this.token = token;
        PreferenceUtils.putString("user_id", userId);
        PreferenceUtils.putString("token", token);
        // The fields and preferences are set before the event is posted, so subscribers already
        // see isLoggedIn as true.
        EventBus.getDefault().post(new LoginEvent());
    }

    public void logout() {
        userId = null;
        token = null;
        // The in-memory data is replaced with a blank object rather than null, matching init's
        // fallback.
        userData = new UserData();
        PreferenceUtils.putString("user_id", null);
        PreferenceUtils.putString("token", null);
        PreferenceUtils.putString("user_data", null);
        EventBus.getDefault().post(new LogoutEvent());
    }

    public void onLoginSuccess() {
        // Returns at once. The data arrives later through refreshAccount's AccountObtainEvent.
        refreshAccount();
    }

    /**
     * Fetches the user's data; AccountObtainEvent tells when it is there.
     */
    public void refreshAccount() {
        // Logged out means no request is made and no event is posted.
        if (!isLoggedIn()) {
            return;
        }
        new ApiRequest("/user/info").request(new HashMap<String, String>(), new ListResponseListener<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                // Checked again because a logout can happen while the request is in flight. A late
                // response is then dropped instead of bringing back the old user's data.
                if (isLoggedIn()) {
                    userData = data;
                    PreferenceUtils.putString("user_data", JSON.toJSONString(data));
                    EventBus.getDefault().post(new AccountObtainEvent());
                }
            }
        });
    }

    public void login(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start a screen from a context that is not an
        // Activity, such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the pay page with the pairs as its query.
     */
    public void recharge(Context context, Pair<String, String>[] pairs) {
        // Each pair is appended as a query parameter, in array order. For example, ("a","1") and
        // ("b","2") add ?a=1&b=2 to the recharge URL. An empty array leaves the URL unchanged.
        Uri.Builder url = Uri.parse(UrlConstants.RECHARGE_HELP_URL).buildUpon();
        for (Pair<String, String> pair : pairs) {
            url.appendQueryParameter(pair.first, pair.second);
        }
        context.startActivity(WebshellActivity.createIntent(context, url.build().toString()));
    }

    public void loginHuaWei(Activity activity) {
        signInActivity = activity;
        HuaweiIdSignIn.signIn(activity, new HuaweiIdSignIn.SignInCallback() {
            @Override
            public void onSignInResult(int resultCode, String openId) {
                // The toast shows only when the sign-in failed (a non-zero code or no openId) and
                // release has not been called since it started.
                if (signInActivity != null && (resultCode != 0 || openId == null)) {
                    ToastUtils.show("华为帐号未登录");
                }
                signInActivity = null;
            }
        });
    }

    /**
     * Drops the screen a sign-in was started from.
     */
    public void release() {
        // After this, a sign-in result that arrives late shows nothing.
        signInActivity = null;
    }
}
