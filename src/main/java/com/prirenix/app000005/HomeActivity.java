/*
 * Runs the main screen: five tab buttons, each tied to a fragment that lives in one container.
 * Each fragment is created on first selection and afterwards only hidden or shown. The starting
 * tab comes from `ConfigManager`, and some tabs are always hidden. The activity registers with
 * EventBus for sticky events, so it reacts to login, tab-select, red-dot, scheme and config-change
 * events, including ones posted before it was created. Back first goes to the bookshelf fragment,
 * and otherwise needs a second press within 3 seconds to exit the app.
 */
package com.prirenix.app000005;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirenix.app000005.account.bean.LoginEvent;
import com.prirenix.app000005.account.event.SelectTabEvent;
import com.prirenix.app000005.bookshelf.BookShelfFragment;
import com.prirenix.app000005.common.AppExitHelper;
import com.prirenix.app000005.common.AppInitializer;
import com.prirenix.app000005.common.ConfigManager;
import com.prirenix.app000005.common.event.ConfigChangedEvent;
import com.prirenix.app000005.common.event.ReddotEvent;
import com.prirenix.app000005.common.guide.GuideManager;
import com.prirenix.app000005.common.guide.GuideStep;
import com.prirenix.app000005.common.push.SchemeRouter;
import com.prirenix.app000005.common.RedDotManager;
import com.prirenix.app000005.common.task.DeferredTaskRunner;
import com.prirenix.app000005.common.uibase.BaseActivity;
import com.prirenix.app000005.common.utils.ImageLoader;
import com.prirenix.app000005.common.utils.ToastUtils;
import com.prirenix.app000005.common.utils.PreferenceUtils;
import com.prirenix.app000005.essence.EssenceFragment;
import com.prirenix.app000005.find.fragment.FindFragment;
import com.prirenix.app000005.personalcenter.MineFragment;
import com.prirenix.app000005.recommed.RecommendFragment;
import com.prirenix.app000005.speech.SpeechManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 首页
 * 
 */
public class HomeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	public static final String PARAM_KEY_HANDLE_POPUP = "PARAM_KEY_HANDLE_POPUP";

	/**
	 * These indexes select entries in `fragmentClasses` and `fragments`, so their order must match
	 * those arrays.
	 */
	public static final int TAB_BOOKSHELF = 0;
	public static final int TAB_ESSENCE = 1;
	public static final int TAB_RECOMMEND = 2;
    public static final int TAB_DISCOVERY = 3;
	public static final int TAB_MINE = 4;

	/**
	 * False, so both status-bar padding blocks in `onCreate` are skipped.
	 */
	public static final Boolean ADJUST_STATUS_BAR = false;

	private Class[] fragmentClasses = new Class[]{BookShelfFragment.class, EssenceFragment.class, RecommendFragment.class, FindFragment.class, MineFragment.class};
	/**
	 * Slots stay null until the matching tab is first shown.
	 */
	private Fragment[] fragments = new Fragment[fragmentClasses.length];
    private long lastBackPressTime;
    private ImageView ivMineReddot;
    private ImageView ivFindReddot;

    /**
     * Checking the selection tab by default in `onCreate` is not logged as a user visit; only
     * later selections send "HOME_PAGE_ESSENCE".
     */
    private boolean firstEssenceSelection = true;

    /**
     * Static and shared between instances. `onCreate` clears it, a `LoginEvent` sets it, and
     * `ConfigChangedEvent` shows the guide only while it is set.
     */
    public static boolean shouldRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int statusBarHeight = 0;
		int statusbarFlag = 0;
		View statusbarView = null;

		if(ADJUST_STATUS_BAR){
			// Looks up the system "status_bar_height" dimension; an id of 0 means it was not found
			// and the height stays 0.
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	        if (resourceId > 0) {
	            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
	        }
		}
		setContentView(R.layout.home_activity);

		if(ADJUST_STATUS_BAR){
			findViewById(R.id.main_content_view).setPadding(0, statusBarHeight, 0, 0);
			if(statusbarFlag!=0){
				((RelativeLayout)findViewById(R.id.main_content_view).getParent()).addView(statusbarView, ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
			}
		}
		setTitleBarVisible(false);
		ivMineReddot = (ImageView) findViewById(R.id.iv_mine_tab_reddot);
		ivFindReddot = (ImageView) findViewById(R.id.iv_find_tab_reddot);

		CompoundButton bookshelf_tab = findViewById(R.id.bookshelf_tab);
		CompoundButton selection_tab = findViewById(R.id.selection_tab);
		CompoundButton recommend_tab = findViewById(R.id.recommend_tab);
		CompoundButton discovery_tab = findViewById(R.id.discovery_tab);
		CompoundButton mine_tab = findViewById(R.id.mine_tab);
		bookshelf_tab.setOnCheckedChangeListener(this);
		selection_tab.setOnCheckedChangeListener(this);
		recommend_tab.setOnCheckedChangeListener(this);
		discovery_tab.setOnCheckedChangeListener(this);
		mine_tab.setOnCheckedChangeListener(this);

        // Hidden before the default tab is checked, so the hidden recommend and discovery tabs are
        // already gone when the screen first shows.
        hideHiddenTabs();

		// Checking a button fires `onCheckedChanged`, which shows the fragment. "recommend" and
		// any unknown value both open the selection tab, because the recommend tab is hidden.
		switch (ConfigManager.getInstance().getDefaultTab()) {
			case "bookshelf":
				bookshelf_tab.setChecked(true);
				break;
			case "selection":
				selection_tab.setChecked(true);
				break;
			case "recommend":
				selection_tab.setChecked(true);
				break;
			case "discovery":
				discovery_tab.setChecked(true);
				break;
			case "mine":
				mine_tab.setChecked(true);
				break;
			default:
				selection_tab.setChecked(true);
				break;
		}

        updateMineRedDot();

        // Deferred tasks start 3 seconds after creation, off the first-frame path.
        new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				DeferredTaskRunner.run();
			}
		}, 3000);

        SpeechManager.getInstance().prepareModels(false);

        handleSchema();

        shouldRefresh = false;

        GuideManager.show(this, new GuideStep[]{});
        // Registering for sticky events delivers any `SchemeEvent` or other sticky event posted
        // before this activity existed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    private void showGuide() {
        GuideManager.show(this, new GuideStep[]{});
    }

    private void hideHiddenTabs() {
        // Also called on every `ConfigChangedEvent`, so these views stay gone after config
        // reloads.
        findViewById(R.id.recommend_tab).setVisibility(View.GONE);
        findViewById(R.id.v_recommend_tab).setVisibility(View.GONE);
        findViewById(R.id.iv_find_tab_reddot).setVisibility(View.GONE);
        findViewById(R.id.discovery_tab).setVisibility(View.GONE);
    }

    private void handleSchema() {
        // The recommend schema opens at most once per install: the flag is saved only after a
        // non-empty schema is opened.
        boolean isShowRecommend = PreferenceUtils.getBoolean("is_show_tuijian", false);
        if (isShowRecommend) {
            return;
        }
        String schema = ConfigManager.getInstance().getRecommendSchema();
        if (!TextUtils.isEmpty(schema)) {
            SchemeRouter.open(this, schema);
            PreferenceUtils.putBoolean("is_show_tuijian", true);
        }
    }

    private void updateMineRedDot() {
        // Only turns the dot on; it is turned off when the mine tab is selected.
        if (RedDotManager.INSTANCE.hasRedDot(RedDotManager.Keys.mine())) {
            ivMineReddot.setVisibility(View.VISIBLE);
        }
    }

    private void updateFindRedDot() {
    }

    @Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	// The button that is being unchecked also calls back; only the newly checked one acts.
    	if(!isChecked){
    		return;
    	}
		switch (buttonView.getId()){
			case R.id.mine_tab:
                showFragment(TAB_MINE);
                if (ivMineReddot.getVisibility() == View.VISIBLE) {
                    RedDotManager.INSTANCE.clearRedDot(RedDotManager.Keys.mine());
                    ivMineReddot.setVisibility(View.GONE);
                }
                MobclickAgent.onEvent(this, "HOME_PAGE_MINE");
                break;
            case R.id.discovery_tab:
                showFragment(TAB_DISCOVERY);
                if (ivFindReddot.getVisibility() == View.VISIBLE) {
                    RedDotManager.INSTANCE.clearRedDot(RedDotManager.Keys.discovery());
                    ivFindReddot.setVisibility(View.GONE);
                }
                MobclickAgent.onEvent(this, "HOME_PAGE_DISCOVERY");
                break;
            case R.id.selection_tab:
                showFragment(TAB_ESSENCE);
                if (firstEssenceSelection) {
                    firstEssenceSelection = false;
                    // The break skips the analytics event only for this first selection.
                    break;
                }
                MobclickAgent.onEvent(this, "HOME_PAGE_ESSENCE");
                break;
			case R.id.bookshelf_tab:
                showFragment(TAB_BOOKSHELF);
                MobclickAgent.onEvent(this, "HOME_PAGE_BOOKSHELF");
				break;
			case R.id.recommend_tab:
                showFragment(TAB_RECOMMEND);
                MobclickAgent.onEvent(this, "HOME_PAGE_RECOMMEND");
				break;
			default:
				break;
		}
	}
    
    private void showFragment(int pos){

		// In one transaction, every existing fragment is hidden and then the target is added or
		// shown, so only one is visible at a time.
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        hideAllFragments(trans);

        if (fragments[pos] == null) {
            try {
                // Needs a public no-arg constructor. If creation fails, the slot stays null and
                // the next selection tries again.
                fragments[pos] = (Fragment) fragmentClasses[pos].newInstance();
                trans.add(R.id.main_content_view, fragments[pos]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            trans.show(fragments[pos]);
        }

		// `commitAllowingStateLoss` does not throw when the state is already saved, for example on
		// a tab change triggered by an event after `onSaveInstanceState`.
		trans.commitAllowingStateLoss();
	}

    private void hideAllFragments(FragmentTransaction trans) {
        for (int i = 0; i < fragments.length; i++) {
            if(fragments[i]!=null){
				trans.hide(fragments[i]);
			}
        }
    }

    /**
	 * 通过反射清空Picasso内部的targetToDeferredRequestCreator
	 */
	private void clearPicassoCache(){

		// Reaches a private Picasso map by its field name and empties it. If the field is missing
		// or cannot be reached, the stack trace is printed and nothing else happens.
		Picasso p = ImageLoader.getPicasso();
		try {
			Field targetToDeferredRequestCreator = p.getClass().getDeclaredField("targetToDeferredRequestCreator");
			targetToDeferredRequestCreator.setAccessible(true);
			Map map = (Map) targetToDeferredRequestCreator.get(p);
			map.clear();
			targetToDeferredRequestCreator.setAccessible(false);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The Picasso requests are cleared and the EventBus registration is removed when the
		// activity is destroyed.
		clearPicassoCache();
        EventBus.getDefault().unregister(this);
    }

    @Override
	public void onResume() {
		super.onResume();
	}

    public void selectTab(int pos){
		// Checking a button that is already checked fires no change callback, so choosing the
		// current tab does nothing. `TAB_RECOMMEND` falls to the default case and is ignored.
		switch (pos) {
			case TAB_BOOKSHELF:
				((CompoundButton) findViewById(R.id.bookshelf_tab)).setChecked(true);
				break;
			case TAB_ESSENCE:
				((CompoundButton) findViewById(R.id.selection_tab)).setChecked(true);
				break;
            case TAB_DISCOVERY:
                ((CompoundButton) findViewById(R.id.discovery_tab)).setChecked(true);
                break;
			case TAB_MINE:
				((CompoundButton) findViewById(R.id.mine_tab)).setChecked(true);
				break;
			default:
				break;
		}
	}


    @Override
    public void onBackPressed() {
        // The bookshelf fragment gets the press first; exit handling runs only when it is absent
        // or returns false.
        if ((fragments[TAB_BOOKSHELF] != null && fragments[TAB_BOOKSHELF] instanceof BookShelfFragment
                && ((BookShelfFragment) fragments[TAB_BOOKSHELF]).handleBackPressed())) {
            // 书架已处理返回键，不退出
        } else {
            long now = System.currentTimeMillis();
            // For example, presses at 0 ms and 2500 ms exit the app. A second press at 3500 ms
            // instead shows the toast again and restarts the 3-second window.
            if (now - lastBackPressTime < 3000) {
                AppExitHelper.exit(this);
            } else {
                lastBackPressTime = now;
                ToastUtils.show("再按一次退出程序");
            }
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // Marks the next config change to show the guide, then reloads user info and config.
        shouldRefresh = true;
        AppInitializer.refreshUserInfo();
        AppInitializer.refreshConfig();
    }

    public void onEventMainThread(SelectTabEvent event) {
        selectTab(event.position);
    }

    public void onEventMainThread(ReddotEvent event) {
        if (event.keys.contains(RedDotManager.Keys.mine())) {
            updateMineRedDot();
        }
        if (event.keys.contains(RedDotManager.Keys.discovery())) {
            updateFindRedDot();
        }
    }

    public void onEventMainThread(final SchemeEvent event) {
        // Opens the scheme after 200 ms, then removes the sticky event so it is not delivered
        // again on a later registration.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SchemeRouter.open(HomeActivity.this, event.getSchema());
                EventBus.getDefault().removeStickyEvent(event);
            }
        }, 200);
    }

    public void onEventMainThread(ConfigChangedEvent event) {
        // Tabs are hidden again because a new config may have changed the layout state.
        hideHiddenTabs();
        if (shouldRefresh) {
            showGuide();
        }
    }
}
