/*
 * Robolectric tests of the mine tab in HomeActivity: the logged-out header, the logged-in user
 * data from the test server, the screen each row opens, and the night-mode switch. openMine, login
 * and tap are public and static so that other tests can reuse them. login posts to /user/login,
 * stores the returned session in AccountManager, and then waits until the user data has arrived.
 * The checks read widgets directly and use Robolectric shadows for drawables and started intents.
 */
package com.prirenix.app000005.personalcenter;

import com.prirenix.app000005.TestSupport;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.alibaba.fastjson.JSONObject;
import com.prirenix.app000005.*;
import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.common.*;
import com.prirenix.app000005.common.api.ApiRequest;
import com.prirenix.app000005.common.utils.*;
import com.prirenix.app000005.common.widget.roundedimageview.CircleImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import platform.http.listener.ListResponseListener;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends TestSupport {

    public static HomeActivity openMine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mine_tab).performClick();
        // Idling the main looper runs the work posted by the tab click, so the mine views exist
        // before callers look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    public static void login(String phone, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        new ApiRequest("/user/login").post(params, new ListResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                AccountManager.getInstance().saveSession(data.getString("user_id"), data.getString("token"));
            }
        });
        // The wait is on the nickname, not on the session. The login is only usable once the user
        // data has been filled in after the session was saved.
        TestSupport.waitFor(() -> AccountManager.getInstance().getUserData().nickname != null);
    }

    public static Intent tap(Activity activity, int id) {
        // Any intents started earlier are discarded first, so the one returned comes from this
        // click. The result is null if the click started nothing.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int imageRes(Activity activity, int id) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so the check
        // compares resource ids rather than bitmaps.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutShowsSexHeadAndLoginRowOpensLogin() {
        // The head image follows this preference: with "2", the logged-out head is iv_head_girl.
        PreferenceUtils.putString("choose_sex", "2");
        HomeActivity home = openMine();
        assertEquals(R.drawable.iv_head_girl, imageRes(home, R.id.iv_head));
        assertEquals(View.GONE, home.findViewById(R.id.tv_id).getVisibility());
        assertEquals(LoginActivity.class.getName(), tap(home, R.id.tv_mine_header_go_pay).getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheServersUserData() throws Exception {
        ConfigManager.getInstance().refresh();
        // The config is refreshed and awaited first, so the bind-phone row can show the config's
        // text "绑定手机送书券".
        TestSupport.waitFor(() -> FunctionConfig.getInstance().getBindPhoneText() != null);
        HomeActivity home = openMine();
        login("13800000001", "123456");
        // texts and ids are parallel arrays: texts[i] is the expected text of the view ids[i].
        String[] texts = {"ID:10001", "书友小林", "1200", "300", "VIP2", "用户等级:  Lv.5", "绑定手机送书券"};
        int[] ids = {R.id.tv_id, R.id.tv_mine_name, R.id.tv_mine_account_banlance, R.id.tv_bond, R.id.tv_mine_vip,
                R.id.tv_level, R.id.tv_mine_header_bindphone_info};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], text(home, ids[i]));
        }
        CircleImageView avatar = (CircleImageView) home.findViewById(R.id.iv_admin);
        assertNotNull(avatar.getDrawable());
        // This user's avatar has a border width of 3. The user without VIP in the test below has
        // 0.
        assertEquals(3, avatar.getBorderWidth());
        assertEquals(R.drawable.icon_mine_pay_month, imageRes(home, R.id.iv_mine_pay));
        // The wallet line changes between today's earnings and total earnings, so the test waits
        // for each text in turn.
        TestSupport.waitFor(() -> text(home, R.id.tv_mine_wallet_share).equals("今日收益:0.80元"));
        TestSupport.waitFor(() -> text(home, R.id.tv_mine_wallet_share).equals("总收益:12.50元"));
        // Each row holds a view id and the activity its click must start, then optionally an
        // extra's key and expected value. Rows of two entries check only the class.
        Object[][] rows = {
                {R.id.tv_mine_header_go_pay, WebshellActivity.class, "url", UrlConstants.RECHARGE_HELP_URL},
                {R.id.rl_mine_header_help, WebshellActivity.class, "url", UrlConstants.HELP_URL},
                {R.id.tv_shudou_hint, WebshellActivity.class, "url", UrlConstants.SHUDOU_URL},
                {R.id.rl_dou, MineAccountFinancialRecordActivity.class, "pos", 0},
                {R.id.rl_quan, MineAccountFinancialRecordActivity.class, "pos", 1},
                {R.id.rl_mine_header, PersonalActivity.class, "personal_id", ""},
                {R.id.rl_mine_header_setting, SettingActivity.class},
                {R.id.rl_mine_header_feedback, TalkActivity.class},
                {R.id.rl_mine_header_system, SystemMesageActivity.class},
                {R.id.rl_mine_header_bindphone, BindPhoneActivity.class},
                {R.id.rl_mine_header_account, MineAccountActivity.class},
                {R.id.rl_mine_header_wallet, ShareGetMoneyActivity.class},
                {R.id.rl_mine_header_share, ShareIncomeActivity.class}};
        for (Object[] row : rows) {
            Intent started = tap(home, (Integer) row[0]);
            assertEquals(((Class) row[1]).getName(), started.getComponent().getClassName());
            if (row.length > 2) {
                assertEquals(row[3], started.getExtras().get((String) row[2]));
            }
        }
    }

    @Test
    public void userWithoutVipOrPayTypeAndExpiredBadge() throws Exception {
        HomeActivity home = openMine();
        login("13800000002", "654321");
        // A user without VIP gets no avatar border.
        assertEquals(0, ((CircleImageView) home.findViewById(R.id.iv_admin)).getBorderWidth());
        assertEquals("http://127.0.0.1/vip", tap(home, R.id.iv_expired).getStringExtra("url"));
    }

    @Test
    public void nightModeSwitchSetsAndFollowsTheMode() {
        Switch nightSwitch = (Switch) openMine().findViewById(R.id.switch_night_mode);
        // Clicking the switch turns night mode on. Setting the mode elsewhere must then uncheck
        // the switch, so it follows the mode both ways.
        nightSwitch.performClick();
        assertTrue(NightModeUtils.isNightMode());
        NightModeUtils.setNightMode(false);
        assertFalse(nightSwitch.isChecked());
    }
}
