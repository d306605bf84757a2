/*
 * Checks that the red dots on Home's mine tab and in the mine header follow RedDotManager's keys,
 * and that tapping an entry clears both the dot and its key. MineFragmentTest opens Home on the
 * mine tab and logs in. Each table row pairs an entry's clickable id, its dot view id and its key,
 * and the loop runs the same set, tap and check cycle for every row.
 */
package com.prirenix.app000005.common;

import static com.prirenix.app000005.common.RedDotManager.Keys.*;
import static org.junit.Assert.*;

import android.view.View;

import com.prirenix.app000005.HomeActivity;
import com.prirenix.app000005.R;
import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.personalcenter.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RedDotTest extends TestSupport {
    @Test
    public void dotsFollowTheStoreAndTapsClearThem() throws Exception {
        HomeActivity home = MineFragmentTest.openMine();
        MineFragmentTest.login("13800000001", "123456");
        // Switches to the bookshelf tab, so the mine-tab dot is checked while another tab is
        // shown.
        home.findViewById(R.id.bookshelf_tab).performClick();
        RedDotManager.INSTANCE.setRedDot(mine());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_mine_tab_reddot).getVisibility());
        Object[][] rows = {
                {R.id.rl_mine_header_feedback, R.id.tv_mine_header_feedback_count, feedbackKey()},
                {R.id.rl_mine_header_system, R.id.tv_mine_header_feedback_system,
                        RedDotManager.SystemKeys.systemMessageKey()},
                {R.id.rl_mine_header_share, R.id.tv_mine_header_share_red, shareKey()},
                {R.id.rl_mine_header_wallet, R.id.tv_mine_header_wallet_red, walletKey()}};
        for (Object[] row : rows) {
            String key = (String) row[2];
            View dot = home.findViewById((Integer) row[1]);
            RedDotManager.INSTANCE.setRedDot(key);
            // The key serves as the assertion message, so a failure names its row.
            assertEquals(key, View.VISIBLE, dot.getVisibility());
            MineFragmentTest.tap(home, (Integer) row[0]);
            assertEquals(key, View.GONE, dot.getVisibility());
            assertFalse(key, RedDotManager.INSTANCE.hasRedDot(key));
        }
    }
}
