/*
 * Drives the app's start path under Robolectric. Each test builds real activities, runs the main
 * looper, and reads the next started screen from the application or activity shadow. Routing is
 * steered only through stored preferences (is_first_login, version_code, is_choose_sex), so each
 * test writes them before starting SplashActivity. splashAndNext is the shared step: it sets up
 * the splash, advances two seconds of virtual time and returns what the splash launched. The
 * night-mode test registers a recorder on the default EventBus, which TestSupport replaces before
 * every test, and reads the mask colour of a BaseActivity.
 */
package com.prirenix.app000005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.common.uibase.BaseActivity;
import com.prirenix.app000005.common.utils.NightModeChangeEvent;
import com.prirenix.app000005.common.utils.NightModeUtils;
import com.prirenix.app000005.common.utils.PreferenceUtils;
import com.prirenix.app000005.topbooks.TopBooksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import platform.http.HttpManager;

/**
 * The start: the Application's set-up, the splash routing, onboarding, choosing a sex and night mode.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    /**
     * The application shadow keeps a queue of started intents, and each read removes one. Repeated
     * calls in one test therefore see only screens started since the last read. idleFor advances
     * virtual time, so posts delayed by up to two seconds run without real waiting.
     */
    private Intent splashAndNext(Intent intent) {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void applicationStartRestoresSessionAndSetsUpHttp() {
        PreferenceUtils.putString("user_id", "10001");
        PreferenceUtils.putString("token", "t");
        // Application is built directly and onCreate is called by hand. The user_id and token
        // preferences must be written before this call for the session to count as restored.
        new Application(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertTrue(HttpManager.getInstance().isEnabled());
        assertNotNull(com.prirenix.app000005.common.utils.ImageLoader.getPicasso());
    }

    @Test
    public void splashRoutesFirstLaunchToOnboardingThenByChosenSex() {
        // Empty preferences mean a first launch, so the splash is expected to open onboarding.
        assertEquals(GuideFirstActivity.class.getName(), splashAndNext(null).getComponent().getClassName());

        // Clearing the first-login flag alone is not enough. version_code must also equal the
        // current build, or onboarding shows again, as the last step of this test proves.
        PreferenceUtils.putBoolean("is_first_login", false);
        PreferenceUtils.putInt("version_code", BuildConfig.VERSION_CODE);
        assertEquals(ChooseSexActivity.class.getName(), splashAndNext(null).getComponent().getClassName());

        PreferenceUtils.putBoolean("is_choose_sex", true);
        assertEquals(HomeActivity.class.getName(), splashAndNext(null).getComponent().getClassName());

        // A stored version_code that differs from the build (here 1) sends the user back to
        // onboarding, even with a sex already chosen.
        PreferenceUtils.putInt("version_code", 1);
        assertEquals(GuideFirstActivity.class.getName(), splashAndNext(null).getComponent().getClassName());
    }

    @Test
    public void linkOpeningTheAppIsRoutedByHome() {
        PreferenceUtils.putBoolean("is_first_login", false);
        PreferenceUtils.putInt("version_code", BuildConfig.VERSION_CODE);
        PreferenceUtils.putBoolean("is_choose_sex", true);
        // The outer link carries the real target, encoded, in its schema parameter. The splash
        // forwards the intent to Home, which is expected to open TopBooksActivity with name=hot.
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("wandu://open?schema=" + Uri.encode("wandu://top_books?name=hot")));
        Intent home = splashAndNext(view);
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started;
        List<String> opened = new ArrayList<>();
        // Drains every started screen because Home may open others, such as popup guides, around
        // the rankings screen. Only the TopBooksActivity intent has its extra checked.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            opened.add(started.getComponent().getClassName());
            if (TopBooksActivity.class.getName().equals(started.getComponent().getClassName())) {
                assertEquals("hot", started.getStringExtra("name"));
            }
        }
        assertTrue(opened.toString(), opened.contains(TopBooksActivity.class.getName()));
        // After routing, no SchemeEvent may stay sticky on the bus, so a later Home start cannot
        // route the same link again.
        assertEquals(null, EventBus.getDefault().getStickyEvent(SchemeEvent.class));
    }

    @Test
    public void touchOnLastOnboardingPageStoresItAndMovesOn() {
        GuideFirstActivity guide = Robolectric.buildActivity(GuideFirstActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // There are four onboarding pages, so index 3 is the last; the touch is dispatched only
        // after moving there.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // A single ACTION_DOWN at (10,10), with down and event time 0, must store both preferences
        // before dispatchTouchEvent returns.
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(PreferenceUtils.getBoolean("is_first_login", true));
        assertEquals(BuildConfig.VERSION_CODE, PreferenceUtils.getInt("version_code", 0));
        Intent next;
        // Skips any popup guide screens started first. The loop stops at ChooseSexActivity or on
        // an empty queue; in the empty case next is null and the assertion fails.
        while ((next = shadowOf(guide).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().equals(ChooseSexActivity.class.getName())) {
            // popup guides come first
        }
        assertNotNull(next);
    }

    @Test
    public void choosingGirlStoresItAndOpensHome() {
        ChooseSexActivity choose = Robolectric.buildActivity(ChooseSexActivity.class).setup().get();
        choose.findViewById(R.id.btn_choose_girl).performClick();
        // The girl button stores choose_sex as the string "2", not an int, together with the
        // is_choose_sex flag the splash routing reads.
        assertEquals("2", PreferenceUtils.getString("choose_sex", null));
        assertTrue(PreferenceUtils.getBoolean("is_choose_sex", false));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Subscriber for the greenrobot bus, which dispatches to public methods named onEvent. It
     * keeps every NightModeChangeEvent in arrival order.
     */
    public static class NightModeRecorder {
        final List<NightModeChangeEvent> events = new ArrayList<>();

        public void onEvent(NightModeChangeEvent event) {
            events.add(event);
        }
    }

    @Test
    public void nightModeIsStoredAnnouncedAndTintsScreens() {
        NightModeRecorder recorder = new NightModeRecorder();
        EventBus.getDefault().register(recorder);
        NightModeUtils.setNightMode(true);
        assertTrue(PreferenceUtils.getBoolean("night_mode", false));
        // The event is read right after the call returns, so setNightMode must post it on the
        // calling thread.
        assertTrue(recorder.events.get(0).nightMode);

        ActivityController<ChooseSexActivity> controller = Robolectric.buildActivity(ChooseSexActivity.class).setup();
        // Twenty milliseconds of looper time let any posted mask update run before the colour is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        BaseActivity screen = controller.get();
        // With night mode on, the mask is a ColorDrawable of t_66000000. Switching it off must
        // turn the same open screen's mask to 0 (transparent), so screens already shown react to
        // the change.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.t_66000000),
                ((ColorDrawable) screen.maskView.getBackground()).getColor());
        NightModeUtils.setNightMode(false);
        assertEquals(0, ((ColorDrawable) screen.maskView.getBackground()).getColor());
    }
}
