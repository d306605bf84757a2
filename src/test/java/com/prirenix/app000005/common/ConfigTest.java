/*
 * Serves a single config file from a temporary directory. The splash fetch then switches the
 * default tab to mine and supplies a recommend_schema link, and the test checks that Home honours
 * both. It does not extend TestSupport because it needs its own server data, so setUp repeats the
 * reset and URL set-up by hand. openHome scores rankings screens: 1 for each one opened with
 * name=new and 100 for any other, so a single correct route gives exactly 1.
 */
package com.prirenix.app000005.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.prirenix.app000005.HomeActivity;
import com.prirenix.app000005.R;
import com.prirenix.app000005.SplashActivity;
import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.common.utils.AppVersionUtils;
import com.prirenix.app000005.common.utils.PreferenceUtils;
import com.prirenix.app000005.topbooks.TopBooksActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        File data = Files.createTempDirectory("config").toFile();
        data.deleteOnExit();
        File config = new File(data, "config.json");
        config.deleteOnExit();
        // config.json is the only file served: default_tab is mine, and recommend_schema targets
        // the rankings screen with name=new.
        Files.write(config.toPath(),
                "{\"default_tab\":\"mine\",\"recommend_schema\":\"wandu://top_books?name=new\"}".getBytes("UTF-8"));
        server = StubServer.start(0, data);
        UrlConstants.PROTOCOL = "http://";
        UrlConstants.HOST = server.hostPort();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens Home, checks it is on the mine tab and counts the rankings screens it opened. */
    private int openHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Every Home start must land on the mine tab, including the second one, which relies on
        // the config kept from the first.
        assertTrue(((CompoundButton) home.findViewById(R.id.mine_tab)).isChecked());
        int routed = 0;
        // Drains all started screens so other popups cannot hide the rankings one. For example,
        // one name=new route plus one name=hot route would return 101.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(TopBooksActivity.class.getName())) {
                routed += "new".equals(next.getStringExtra("name")) ? 1 : 100;
            }
        }
        return routed;
    }

    @Test
    public void homeOpensOnConfigTabAndRoutesRecommendSchemaOnce() throws Exception {
        PreferenceUtils.putBoolean("is_first_login", false);
        PreferenceUtils.putInt("version_code", AppVersionUtils.getVersionCode());
        PreferenceUtils.putBoolean("is_choose_sex", true);
        // Before any fetch the default tab is selection, so seeing mine later proves the server
        // config was applied.
        assertEquals("selection", ConfigManager.getInstance().getDefaultTab());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> "mine".equals(ConfigManager.getInstance().getDefaultTab()));
        // Two seconds of virtual time let the splash's delayed routing to Home run once the config
        // has arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, openHome(home));
        // The next start has the kept config and does not route the schema again.
        assertEquals(0, openHome(home));
    }
}
