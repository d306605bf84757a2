/*
 * Passes links to SchemeRouter.open and reads from the application's queue the one screen it
 * started, if any. route resets the statics first, so each call starts with an empty bus and
 * screen stack, and it returns null when nothing was started.
 */
package com.prirenix.app000005.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.WebshellActivity;
import com.prirenix.app000005.common.push.SchemeRouter;
import com.prirenix.app000005.topbooks.TopBooksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Links routed by host to their screens; other links open nothing. */
@RunWith(RobolectricTestRunner.class)
public class SchemeRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent route(String link) throws Exception {
        TestSupport.reset();
        SchemeRouter.open(app, link);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void webviewLinkOpensWebPageWithItsUrl() throws Exception {
        // The url parameter is percent-encoded and must reach WebshellActivity decoded, query
        // included.
        Intent next = route("wandu://webview?url=http%3A%2F%2Fh.cn%2Fhelp%3Fa%3D1");
        assertEquals(WebshellActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://h.cn/help?a=1", next.getStringExtra(WebshellActivity.EXTRA_URL));
    }

    @Test
    public void otherSchemesAndUnknownHostsOpenNothing() throws Exception {
        // The chunhuaapp scheme routes like wandu, and a parameter other than name (here type)
        // passes through as a string extra.
        Intent next = route("chunhuaapp://top_books?name=hot&type=2");
        assertEquals(TopBooksActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));

        assertNull(route("http://h.cn/top_books?name=hot"));
        assertNull(route("not a link"));
        // With the last argument true, an unknown host opens nothing and shows no toast. The plain
        // call below shows an upgrade toast instead.
        SchemeRouter.open(app, "wandu://lottery", null, true);
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(route("wandu://lottery"));
        assertEquals("当前版本不支持该功能，请升级到最新版本", ShadowToast.getTextOfLatestToast());
    }
}
