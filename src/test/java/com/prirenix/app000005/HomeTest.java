/*
 * Builds HomeActivity under Robolectric on the TestSupport base and drives it through clicks, back
 * presses and main-looper idling, checking views, fragments and toasts.
 */
package com.prirenix.app000005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.prirenix.app000005.common.RedDotManager;
import com.prirenix.app000005.common.utils.NightModeUtils;
import com.prirenix.app000005.essence.EssenceFragment;
import com.prirenix.app000005.personalcenter.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/**
 * Home: its tabs, the Mine red dot, and, also after a new intent, night mode and leaving with two backs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {

    @Test
    public void tabsShowTheirFragmentsAndMineRedDotClearsOnMineTab() {
        // The dot is set before Home is built, so it must be shown from creation.
        RedDotManager.INSTANCE.setRedDot(RedDotManager.Keys.mine());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling runs posted main-thread work, such as the initial fragment commit, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.recommend_tab).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.discovery_tab).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_content_view) instanceof EssenceFragment);
        View dot = home.findViewById(R.id.iv_mine_tab_reddot);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Selecting Mine must clear both the dot view and the stored flag.
        home.findViewById(R.id.mine_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dot.getVisibility());
        assertFalse(RedDotManager.INSTANCE.hasRedDot(RedDotManager.Keys.mine()));
        boolean mineShown = false;
        // Other fragments may stay added; only one visible MineFragment is required.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            mineShown |= fragment instanceof MineFragment && fragment.isVisible();
        }
        assertTrue(mineShown);
    }

    @Test
    public void reopenedByANewIntentHomeIsTintedByTheNightSwitchAndASecondBackExits() {
        // setup takes the activity through create, start and resume.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // a notification tap: the splash covers Home, which then gets the new intent and comes back
        controller.pause().stop().newIntent(new Intent(home, HomeActivity.class)).restart().resume();
        home.findViewById(R.id.mine_tab).performClick();
        // A short idle lets the Mine tab switch run before its night switch is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        home.findViewById(R.id.switch_night_mode).performClick();
        // Night mode is checked through the mask view's background colour, which must match the
        // t_66000000 resource.
        assertEquals(home.getResources().getColor(R.color.t_66000000), ((ColorDrawable) home.maskView.getBackground()).getColor());
        // Night mode is turned back off through the static util, so the checks below and later
        // tests start in day mode.
        NightModeUtils.setNightMode(false);

        // The first back only shows the exit toast and keeps Home open; the second finishes it.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Idling afterwards drains work posted while finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
