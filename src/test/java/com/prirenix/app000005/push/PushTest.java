/*
 * Tests of push handling through the PushManager client. A delivered client id is reported to
 * /conn_info/get. A delivered JSON message posts one notification whose title, text and icon come
 * from the message, with a default title when none is given. Tapping the notification opens
 * SplashActivity with the message's schema. In the first test the chain goes Splash, then Home,
 * then the screen the schema names. deliver and started read the results from Robolectric's
 * shadows.
 */
package com.prirenix.app000005.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.prirenix.app000005.HomeActivity;
import com.prirenix.app000005.SplashActivity;
import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.common.utils.AppVersionUtils;
import com.prirenix.app000005.common.utils.PreferenceUtils;
import com.prirenix.app000005.topbooks.TopBooksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import platform.push.R;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestSupport {

    @Test
    public void messageShowsNotificationWhoseTapRoutesItsSchema() throws Exception {
        PushManager.getInstance().deliverClientId("cid-8");
        // The client-id report is sent in the background, so the test polls until exactly one
        // request has arrived.
        TestSupport.waitFor(() -> server.requests("/conn_info/get").size() == 1);
        Map<String, String> report = server.requests("/conn_info/get").get(0);
        assertEquals("cid-8", report.get("client_id"));
        assertEquals("android", report.get("platform"));

        // The schema's query, name=finish, is what TopBooksActivity must receive at the end of the
        // chain.
        Notification n = deliver("{\"title\":\"新书上架\",\"content\":\"快来读\",\"schema\":\"wandu://top_books?name=finish&type=2\"}");
        assertEquals("新书上架", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("快来读", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon_push_default, n.getSmallIcon().getResId());

        // These preferences are set before Splash starts, so that in this test Splash goes on to
        // HomeActivity.
        PreferenceUtils.putBoolean("is_first_login", false);
        PreferenceUtils.putInt("version_code", AppVersionUtils.getVersionCode());
        PreferenceUtils.putBoolean("is_choose_sex", true);
        Robolectric.buildActivity(SplashActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        // Moving the main looper clock on by 2 s runs the work Splash has delayed, which starts
        // HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Home is built from the intent Splash started, which carries the tapped schema. Another
        // second of looper time lets Home route it.
        Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("finish", started(TopBooksActivity.class).getStringExtra("name"));
    }

    @Test
    public void messageWithoutTitleOrSchemaOpensTheApp() throws Exception {
        Notification n = deliver("{\"content\":\"今日更新\"}");
        // A message with no title gets the default title "读书".
        assertEquals("读书", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // With no data on the intent there is no schema to route, so the tap only opens the app.
        assertNull(tap.getData());
    }

    private Notification deliver(String json) throws Exception {
        PushManager.getInstance().deliverMessage(json.getBytes("UTF-8"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected, so each test must deliver only one message.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * started takes started intents off the queue until one is for the given screen, and throws
     * the others away. It returns null if the queue runs out first.
     */
    private static Intent started(Class<? extends Activity> screen) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }
}
