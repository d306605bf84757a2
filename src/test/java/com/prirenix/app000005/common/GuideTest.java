/*
 * Checks the popup guides: when each trigger's shouldShow answers true, and how showing or closing
 * its popup screen changes the next answer. Triggers read stored preferences (the app_config JSON
 * and the AccountManager session) and ConfigManager data from the stub server. Tests therefore
 * either write app_config directly or wait for ConfigManager to fill in. Popup screens are opened
 * directly, except in the check-in test, which reads what Home started. ReadScheduleGuide.popInfo
 * is static, so tearDown clears it for the next test.
 */
package com.prirenix.app000005.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.prirenix.app000005.HomeActivity;
import com.prirenix.app000005.R;
import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.active.AutoCheckInActivity;
import com.prirenix.app000005.active.GoodBookActivity;
import com.prirenix.app000005.active.PrivacyNoticeActivity;
import com.prirenix.app000005.active.ReadScheduleActivity;
import com.prirenix.app000005.active.RequestAuthorizationActivity;
import com.prirenix.app000005.common.guide.triggers.GoodBookGuide;
import com.prirenix.app000005.common.guide.triggers.OldUserGuide;
import com.prirenix.app000005.common.guide.triggers.PrivacyNoticeGuide;
import com.prirenix.app000005.common.guide.triggers.ReadScheduleGuide;
import com.prirenix.app000005.common.guide.triggers.UpdateGiftGuide;
import com.prirenix.app000005.common.utils.PreferenceUtils;
import com.prirenix.app000005.personalcenter.model.UserCenterModels;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;


@RunWith(RobolectricTestRunner.class)
public class GuideTest extends TestSupport {

    @After
    public void tearDown() {
        ReadScheduleGuide.popInfo = null;
    }

    /**
     * Empties the application's started-activity queue and returns class names in start order.
     * Calling it only to discard earlier starts is how a test isolates one Home start.
     */
    private static List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeStartShowsCheckInOncePerConfigId() throws Exception {
        // Fetches the task config from the stub server and waits until ConfigManager holds it,
        // before Home is opened.
        ConfigManager.getInstance().refresh();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ConfigManager.getInstance().getTaskConfig() != null;
            }
        });
        // Discards anything started so far, so first holds only what this Home start opened.
        startedScreens();
        open(HomeActivity.class);
        List<String> first = startedScreens();
        assertTrue(first.toString(), first.contains(AutoCheckInActivity.class.getName()));
        AutoCheckInActivity popup = open(AutoCheckInActivity.class);
        assertEquals("每日签到", text(popup, R.id.tv_popup_title));
        // After the popup is closed, the second Home start must not open the check-in again,
        // because the config id has not changed.
        popup.findViewById(R.id.iv_popup_close).performClick();
        assertTrue(popup.isFinishing());

        open(HomeActivity.class);
        assertFalse(startedScreens().contains(AutoCheckInActivity.class.getName()));
    }

    @Test
    public void privacyNoticeShowsUntilAgreed() {
        PrivacyNoticeGuide guide = new PrivacyNoticeGuide();
        assertTrue(guide.shouldShow());
        // Closing with the close button does not count as agreeing; only the action button stops
        // the notice.
        open(PrivacyNoticeActivity.class).findViewById(R.id.iv_popup_close).performClick();
        assertTrue(guide.shouldShow());
        PrivacyNoticeActivity popup = open(PrivacyNoticeActivity.class);
        popup.findViewById(R.id.btn_popup_action).performClick();
        assertTrue(popup.isFinishing());
        assertFalse(guide.shouldShow());
    }

    @Test
    public void oldUserGuideNeedsNewUserFlagAndNeverShowsAfterLogin() {
        OldUserGuide guide = new OldUserGuide();
        // Without new_user_flag in app_config the guide stays hidden. A saved session also hides
        // it, and logging out afterwards does not bring it back.
        assertFalse(guide.shouldShow());
        PreferenceUtils.putString("app_config", "{\"new_user_flag\":1}");
        assertTrue(guide.shouldShow());
        AccountManager.getInstance().saveSession("10001", "t1");
        assertFalse(guide.shouldShow());
        AccountManager.getInstance().logout();
        assertFalse(guide.shouldShow());
    }

    @Test
    public void updateGiftShowsOncePerIdAndUser() {
        UpdateGiftGuide guide = new UpdateGiftGuide();
        // enabled 0 keeps the gift hidden. With enabled 1, user 10001 sees gift id 7 once, and the
        // second call answers false, so shouldShow itself records the showing. A new user (10002)
        // or a new id (8) shows it again.
        PreferenceUtils.putString("app_config", "{\"gift\":{\"id\":7,\"enabled\":0}}");
        assertFalse(guide.shouldShow());
        PreferenceUtils.putString("app_config", "{\"gift\":{\"id\":7,\"enabled\":1}}");
        AccountManager.getInstance().saveSession("10001", "t1");
        assertTrue(guide.shouldShow());
        assertFalse(guide.shouldShow());
        AccountManager.getInstance().saveSession("10002", "t2");
        assertTrue(guide.shouldShow());
        PreferenceUtils.putString("app_config", "{\"gift\":{\"id\":8,\"enabled\":1}}");
        assertTrue(guide.shouldShow());
    }

    @Test
    public void goodBookShowsChannelPopOnceThenEachIndexPopKey() throws Exception {
        GoodBookGuide guide = new GoodBookGuide();
        // There is no banner config yet, so the answer is false. The wait below expects
        // ConfigManager to hold banner config after the popup screen is opened.
        assertFalse(guide.shouldShow());
        open(GoodBookActivity.class);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ConfigManager.getInstance().getBannerConfig() != null;
            }
        });
        assertTrue(guide.shouldShow());
        // The first popup shows the channel_pop content and the second the index_pop content,
        // after which the answer is false. A new index_pop key (k2) makes it show again.
        assertEquals("本周好书推荐", text(open(GoodBookActivity.class), R.id.tv_popup_content));
        assertTrue(guide.shouldShow());
        assertEquals("精选好书限时免费", text(open(GoodBookActivity.class), R.id.tv_popup_content));
        assertFalse(guide.shouldShow());
        PreferenceUtils.putString("app_config", "{\"channel_pop\":{\"content\":\"c1\"},"
                + "\"index_pop\":{\"key\":\"k2\",\"content\":\"i2\"}}");
        assertTrue(guide.shouldShow());
    }

    @Test
    public void readScheduleNeedsPopInfoAndShowsOnce() {
        ReadScheduleGuide guide = new ReadScheduleGuide();
        // popInfo null gives false, and a title without a subtitle is still false, so both must be
        // set.
        assertFalse(guide.shouldShow());
        UserCenterModels.ProfileEntry info = new UserCenterModels.ProfileEntry();
        info.title = "阅读计划";
        ReadScheduleGuide.popInfo = info;
        assertFalse(guide.shouldShow());
        info.subtitle = "每天读30分钟";
        assertTrue(guide.shouldShow());
        // Opening the popup shows the subtitle and uses up the guide, so the next answer is false.
        ReadScheduleActivity popup = open(ReadScheduleActivity.class);
        assertEquals("每天读30分钟", text(popup, R.id.tv_popup_content));
        assertFalse(guide.shouldShow());
    }

    @Test
    public void authorizationAsksForMissingPermissionsThenCloses() {
        // While permissions are missing, the screen stays open and asks for them, READ_PHONE_STATE
        // among them.
        RequestAuthorizationActivity asking = open(RequestAuthorizationActivity.class);
        assertFalse(asking.isFinishing());
        assertTrue(Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // Empty result arrays, which Android delivers when a request is interrupted, still close
        // the screen.
        asking.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(asking.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE granted, a new screen finishes during
        // set-up without asking.
        assertTrue(open(RequestAuthorizationActivity.class).isFinishing());
    }
}
