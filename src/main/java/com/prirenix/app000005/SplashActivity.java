/*
 * Shows the launch screen and, one second after creation, either moves straight on or first shows
 * a splash ad or a configured splash image. onCreate posts any view-intent "schema" query value as
 * a sticky event, starts SDK and push setup, and schedules that choice on the shared handler,
 * whose pending work onDestroy removes. Every outcome ends in navigateNext: ad skip or time-over,
 * load error or timeout, image download error or cancel, or a second onResume. navigateNext picks
 * the guide, home or sex-choice screen from stored preferences and finishes this activity.
 */
package com.prirenix.app000005;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.common.AppInitializer;
import com.prirenix.app000005.common.ConfigManager;
import com.prirenix.app000005.common.model.SplashConfig;
import com.prirenix.app000005.common.uibase.BaseActivity;
import com.prirenix.app000005.common.utils.AppVersionUtils;
import com.prirenix.app000005.common.utils.PreferenceUtils;

import de.greenrobot.event.EventBus;
import me.xiaopan.sketch.Sketch;
import me.xiaopan.sketch.request.CancelCause;
import me.xiaopan.sketch.request.DownloadListener;
import me.xiaopan.sketch.request.ErrorCause;
import me.xiaopan.sketch.request.ImageFrom;

/**
 * 首屏闪屏页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Main-thread handler that runs the delayed launch check; onDestroy removes all of its
     * callbacks, so the check never runs after the activity is destroyed.
     */
    private Handler handler = new Handler();
    /**
     * False until the first onResume. A later resume, such as coming back from AdActivity or from
     * an ad's click-through, moves on instead of staying on the splash.
     */
    private boolean resumed;
    /**
     * Holds the splash ad view; it is only assigned on the path that does not finish early.
     */
    private ViewGroup adContainer;

    /**
     * 首次进入APP跳转到GuideFirstActivity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitFullScreen();
        // 从后台被带到前台时直接关闭
        int intentFlag = getIntent().getFlags();
        // When the intent was only bringing an existing task to the front, the splash finishes at
        // once and is not replayed over the screens already open.
        if ((intentFlag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.splash_activity);

            adContainer = (ViewGroup) findViewById(R.id.splash_ad_view_group);
            AppInitializer.initSdk();
            AppInitializer.initPush();

            Intent intent = getIntent();
            String action = intent.getAction();
            // Only ACTION_VIEW intents with a data Uri are checked for a "schema" query value.
            // Posting it sticky lets a subscriber that registers later still receive it.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String schema = uri.getQueryParameter("schema");
                    if (!TextUtils.isEmpty(schema)) {
                        // 发送schema url
                        EventBus.getDefault().postSticky(new SchemeEvent(schema));
                    }
                }
            }

            // 检查是否为第一次登录
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A first launch (a missing flag defaults to true) or a package version code
                    // that differs from the stored one skips ads entirely, because navigateNext
                    // sends these users to the guide. For example, a package code of 30019001
                    // against a stored 0 counts as changed.
                    boolean isFirstLogin = PreferenceUtils.getBoolean("is_first_login", true);
                    int pkgVerCode = AppVersionUtils.getVersionCode();
                    int lastVerCode = PreferenceUtils.getInt("version_code", 0);

                    // 如果是首次登陆、版本改变了
                    SplashConfig.SplashScreenInfo splashScreenObject = ConfigManager.getInstance().getSplashScreenInfo();
                    if (isFirstLogin || pkgVerCode != lastVerCode) {
                        navigateNext();
                    } else {
                        // 广告位id不为空时
                        if (!TextUtils.isEmpty("887310062")) {
                            // 加载穿山甲开屏广告
                            loadSplashAd("887310062");
                        } else if (splashScreenObject != null && splashScreenObject.items != null && splashScreenObject.items.size() > 0 && !TextUtils.isEmpty(splashScreenObject.items.get(0).imageUrl)) {
                            loadSplashImage(splashScreenObject.items.get(0).imageUrl);
                        } else {
                            navigateNext();
                        }
                    }
                }
            }, 1000);

            // 判断是否已经登录
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().init(getApplicationContext());
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The first onResume only sets the flag. Each later resume calls navigateNext, whose
        // isFinishing guard keeps repeated calls harmless.
        if (resumed) {
            navigateNext();
        }
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }


    private void loadSplashImage(String imageUrl) {
        // A successful download opens AdActivity without finishing this one, so moving on happens
        // in the next onResume. Errors and cancellation move on at once.
        Sketch.with(this).download(imageUrl, new DownloadListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onCompleted(ImageFrom fromType) {
                // 跳转广告页
                Intent intent = new Intent(SplashActivity.this, AdActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(ErrorCause errorCause) {
                navigateNext();
            }

            @Override
            public void onCanceled(CancelCause cause) {
                navigateNext();
            }
        }).commit();
    }


    /**
     * 加载穿山甲 开屏广告
     */
    private void loadSplashAd(String codeId) {
        // Requests one splash ad, 1080x1920 with deep links allowed, for the given slot id. Error
        // and timeout move on, and so do skip and time-over once the ad is shown. A click does not
        // move on here; onResume does that when the user returns.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)//请求广告数量
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setOrientation(2)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);

        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // 加载失败
                navigateNext();
            }

            @Override
            public void onTimeout() {
                // 广告超时
                navigateNext();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // 广告view
                adContainer.removeAllViews();
                adContainer.addView(ttSplashAd.getSplashView());
                //设置开屏广告监听
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Clicks and impressions are only reported as analytics events.
                        com.umeng.analytics.MobclickAgent.onEvent(SplashActivity.this, "PANGOLIN_SPLASH_AD_CLICK");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        com.umeng.analytics.MobclickAgent.onEvent(SplashActivity.this, "PANGOLIN_SPLASH_AD_SHOW");
                    }

                    @Override
                    public void onAdSkip() {
                        navigateNext();
                    }

                    @Override
                    public void onAdTimeOver() {
                        navigateNext();
                    }
                });

            }
        });
    }

    /**
     * 界面跳转
     */
    private void navigateNext() {
        // Once it has moved on, a later callback does not move on again.
        if (isFinishing()) {
            return;
        }
        // Routing order: a first login goes to the guide; otherwise a version code different from
        // the stored one also goes to the guide; otherwise home if a sex choice was saved, else
        // the sex-choice screen. None of these preferences is written here.
        boolean isFirstLogin = PreferenceUtils.getBoolean("is_first_login", true);
        int pkgVerCode = AppVersionUtils.getVersionCode();
        int lastVerCode = PreferenceUtils.getInt("version_code", 0);

        Intent intent = new Intent();
        // 第一次登陆,跳转引导页
        if (isFirstLogin) {
            intent.setClass(this, GuideFirstActivity.class);
        } else if (pkgVerCode != lastVerCode) {
            // 当前版本与之前版本不同
            intent.setClass(this, GuideFirstActivity.class);
        } else if (PreferenceUtils.getBoolean("is_choose_sex", false)) {
            intent.setClass(this, HomeActivity.class);
        } else {
            intent.setClass(this, ChooseSexActivity.class);
        }

        startActivity(intent);
        finish();
    }


}
