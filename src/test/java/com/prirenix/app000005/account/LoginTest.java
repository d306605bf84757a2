/*
 * Logs in through the phone-and-password screen against the stub server and checks both screens,
 * the toasts and the saved session. submit builds LoginActivity and the phone screen once per test
 * and reuses them, so a second call refills and resubmits the same form. Answers arrive
 * asynchronously, so checks go through TestSupport.waitFor, and server.requests shows what the app
 * sent.
 */
package com.prirenix.app000005.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.prirenix.app000005.R;
import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.personalcenter.LoginActivity;
import com.prirenix.app000005.personalcenter.LoginPhonePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {
    /**
     * Both stay null until the first submit; channel17ShowsHuaweiEntry assigns login itself.
     */
    private LoginActivity login;
    private Activity phone;

    private void submit(String number, String password) {
        if (phone == null) {
            login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.tv_third_login_to_phone).performClick();
            // The phone screen is built from the intent LoginActivity started when its phone entry
            // was tapped, so it carries whatever extras LoginActivity set.
            phone = Robolectric.buildActivity(LoginPhonePwdActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup().get();
        }
        // One second of looper time lets work posted during set-up run before the fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) phone.findViewById(R.id.et_login_phone)).setText(number);
        ((EditText) phone.findViewById(R.id.et_login_password)).setText(password);
        phone.findViewById(R.id.btn_login_submit).performClick();
    }

    @Test
    public void phoneLoginClosesLoginWithResultOk() throws Exception {
        submit("13800000002", "654321");
        // On the default channel the tv_third_login_huawei entry is hidden;
        // channel17ShowsHuaweiEntry checks the other case.
        assertEquals(View.GONE, login.findViewById(R.id.tv_third_login_huawei).getVisibility());
        // Success must finish both screens, and LoginActivity must hand RESULT_OK back to whoever
        // started it.
        TestSupport.waitFor(() -> login.isFinishing() && phone.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The session is used at once: the user's data comes with the new token.
        TestSupport.waitFor(() -> "夜读人".equals(AccountManager.getInstance().getUserData().nickname));
        // The first /user/info request must carry the token just saved, which shows the profile
        // fetch used the new session.
        assertEquals(AccountManager.getInstance().getToken(), server.requests("/user/info").get(0).get("token"));
    }

    @Test
    public void refusalsAndExpiredSession() throws Exception {
        // An empty password is refused locally with a toast, and no /user/login request is sent.
        submit("13800000001", "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests("/user/login").size());
        // The stub refuses this pair, so no session is saved and neither screen closes.
        submit("13800000001", "654321");
        TestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isLoggedIn() || login.isFinishing() || phone.isFinishing());
        // The loading dialog shown for the request is closed by onFinish, after onFailure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A token the server does not know: its 401 answer ends the session.
        AccountManager.getInstance().saveSession("10001", "stale");
        TestSupport.waitFor(() -> !AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void channel17ShowsHuaweiEntry() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // UMENG_CHANNEL is written into the package meta data before LoginActivity is built, so
        // the screen sees channel 17 during set-up.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "17");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_third_login_huawei).getVisibility());
        login.findViewById(R.id.tv_third_login_huawei).performClick();
        TestSupport.waitFor(() -> "华为帐号未登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
