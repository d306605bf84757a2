/*
 * Helpers open WebshellActivity through createIntent, read the last URL its WebView loaded, and
 * feed URLs to the WebViewClient's shouldOverrideUrlLoading as the page would. A true result means
 * the activity took over the URL. The tests cover the parameters added to the start URL, share,
 * reload after an error, reload after login, and close. They also cover returning from WeChat pay:
 * the pay sign is checked with /v2/pay/check_order, and success is acted on according to the page.
 */
package com.prirenix.app000005.webshell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.prirenix.app000005.BuildConfig;
import com.prirenix.app000005.R;
import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.WebshellActivity;
import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.common.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** The web page screen: start URL, the page's wandu:// commands, the H5 pay return. */
@RunWith(RobolectricTestRunner.class)
public class WebshellActivityTest extends TestSupport {

    public static ActivityController<WebshellActivity> open(String url) {
        return Robolectric.buildActivity(WebshellActivity.class,
                WebshellActivity.createIntent(RuntimeEnvironment.getApplication(), url)).setup();
    }

    private static WebView web(WebshellActivity page) {
        return (WebView) page.findViewById(R.id.webshell_webview);
    }

    public static String lastUrl(WebshellActivity page) {
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    public static boolean command(WebshellActivity page, String url) {
        return shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), url);
    }

    @Test
    public void startUrlAndPageCommands() {
        WebshellActivity page = open("http://h.cn/task?from=mine").get();
        // The start URL already has a query, so the app's parameters follow an "&".
        assertTrue(lastUrl(page).startsWith("http://h.cn/task?from=mine&"));
        assertTrue(lastUrl(page).contains("platform=android"));
        assertEquals("AppnameWandu/Android/" + BuildConfig.VERSION_NAME, web(page).getSettings().getUserAgentString());

        // The title arrives percent-encoded as UTF-8 and decodes to 好书. The title bar's right
        // button then shares it.
        assertTrue(command(page, "wandu://setShare?title=%E5%A5%BD%E4%B9%A6"));
        page.findViewById(R.id.common_title_bar_right_button).performClick();
        assertEquals("好书", shadowOf(page).getNextStartedActivity().getStringExtra(ShareActivity.EXTRA_TITLE));

        // An error (code -2) shows the reload view, and the reload button loads the start URL
        // again with its parameters.
        shadowOf(web(page)).getWebViewClient().onReceivedError(web(page), -2, "offline", "");
        page.findViewById(R.id.ll_reload).performClick();
        assertTrue(lastUrl(page).startsWith("http://h.cn/task?from=mine&"));
        AccountManager.getInstance().saveSession("10001", "t1");
        // Saving a session reloads the page with user_id added, with no further action from the
        // test.
        assertTrue(lastUrl(page).contains("user_id=10001"));

        assertTrue(command(page, "wandu://close"));
        assertTrue(page.isFinishing());
    }

    /** The pay page sends the user to WeChat and back. */
    private WebshellActivity payAndReturn(String url, String sign) {
        ActivityController<WebshellActivity> c = open(url);
        assertTrue(command(c.get(), "weixin://wap/pay?prepayid=wx1"));
        command(c.get(), "https://pay.h.cn/r?redirect=chunhua://awake?pay_sign=" + sign);
        // Pausing and resuming stands for the return from WeChat. A dialog shows while the order
        // is checked, and 3 s of looper time let the check go on.
        c.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return c.get();
    }

    @Test
    public void payReturnChecksOrder() throws Exception {
        // A sign the server knows: the page is told pay_success() and the activity finishes.
        WebshellActivity paid = payAndReturn("http://h.cn/user/app_pay", "PS20261201001");
        TestSupport.waitFor(paid::isFinishing);
        assertEquals("javascript:pay_success()", lastUrl(paid));
        assertEquals("PS20261201001", server.requests("/v2/pay/check_order").get(0).get("pay_sign"));

        // A sign the server does not know: the dialog closes, pay_success() is not called, and the
        // page stays open.
        WebshellActivity unknown = payAndReturn("http://h.cn/user/app_pay", "PS404");
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("javascript:pay_success()", lastUrl(unknown));
        assertFalse(unknown.isFinishing());

        // On a page other than app_pay, a confirmed payment shows the toast "充值成功".
        payAndReturn("http://h.cn/vip", "PS20261201001");
        TestSupport.waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));

        // back from WeChat without paying: no pay sign, and back leaves the page again
        ActivityController<WebshellActivity> left = open("http://h.cn/user/app_pay");
        command(left.get(), "weixin://wap/pay?prepayid=wx2");
        // No pay sign was seen, so the resume checks nothing and back still finishes the page.
        left.pause().resume();
        left.get().onBackPressed();
        assertTrue(left.get().isFinishing());
    }
}
