/*
 * Opens a web page through WebshellActivityTest, sends it a share command and drives the resulting
 * share sheet through leave-and-return cycles. JUnit runs TestSupport's @Before first, so setUp
 * registers this test on the fresh bus and collects each ShareResult in results. Whether a share
 * is reported depends on wall-clock time away from the sheet, so one test sleeps for real.
 */
package com.prirenix.app000005.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prirenix.app000005.R;
import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.WebshellActivity;
import com.prirenix.app000005.common.share.ShareActivity;
import com.prirenix.app000005.common.share.ShareResult;
import com.prirenix.app000005.webshell.WebshellActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The share sheet a web page opens, and its report when the user comes back. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends TestSupport {
    private WebshellActivity page;
    private final List<ShareResult> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
        page = WebshellActivityTest.open("http://h.cn/invite").get();
        // The share title in the command link is percent-encoded UTF-8.
        WebshellActivityTest.command(page, "wandu://share?title=%E5%A5%BD%E4%B9%A6");
    }

    public void onEvent(ShareResult result) {
        results.add(result);
    }

    @Test
    public void returnAfter3sPostsToCallbackAndTellsPage() throws Exception {
        // the sheet ShareManager opened, launched with a callback URL as a program would
        Intent intent = shadowOf(page).getNextStartedActivity().putExtra(ShareActivity.EXTRA_CALLBACK_URL,
                "http://" + server.hostPort() + "/share/callback");
        ActivityController<ShareActivity> sheet = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        sheet.get().findViewById(R.id.share_whatsapp_button).performClick();
        // The first return comes at once, well under 3 s, so nothing is reported; the sheet is
        // then left a second time.
        sheet.pause().stop().restart().resume();
        sheet.pause().stop();
        Thread.sleep(3100); // ShareActivity's 3 s rule reads the wall clock
        assertTrue(server.requests("/share/callback").isEmpty());
        assertTrue(results.isEmpty());

        // Returning after more than 3 s finishes the sheet and sends share_type 2 for the tapped
        // button to the callback. It also loads share_success() in the page and posts SUCCESS on
        // the bus.
        sheet.restart().resume();
        TestSupport.waitFor(sheet.get()::isFinishing);
        assertEquals("2", server.requests("/share/callback").get(0).get("share_type"));
        assertEquals("javascript:share_success()", WebshellActivityTest.lastUrl(page));
        assertEquals(ShareResult.SUCCESS, results.get(0));
    }

    @Test
    public void imageShareSendsTheDefaultTitleWithTheImage() {
        // Drains the sheet started by setUp's command, so the next read gets the sheet opened by
        // the title-bar button.
        while (shadowOf(page).getNextStartedActivity() != null) {
        }
        assertTrue(WebshellActivityTest.command(page, "wandu://setShareImg?imgurl=http%3A%2F%2Fh.cn%2Fa.png"));
        page.findViewById(R.id.common_title_bar_right_button).performClick();
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, shadowOf(page).getNextStartedActivity())
                .setup().get();
        sheet.findViewById(R.id.share_whatsapp_button).performClick();
        // The text handed to the target app is the default title and the image URL, separated by
        // one space.
        assertEquals("好书推荐 http://h.cn/a.png", shadowOf(sheet).getNextStartedActivity().getData().getQueryParameter("text"));
    }
}
