/* Stand-in for Huawei ID sign-in: always answers "not signed in". Not the vendor's code. */
package com.huawei.hms.support.api.hwid;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class HuaweiIdSignIn {
    private static final int RESULT_NOT_SIGNED_IN = 1;

    public static void signIn(Activity activity, final SignInCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No sign-in screen opens, and openId is always null.
                callback.onSignInResult(RESULT_NOT_SIGNED_IN, null);
            }
        });
    }

    public interface SignInCallback {
        void onSignInResult(int resultCode, String openId);
    }
}
