/*
 * Starts up a Tinker-patched Android app and keeps the host `android.app.Application` in a static
 * field for the rest of the code. `onBaseContextAttached` installs MultiDex and Tinker first.
 * `onCreate` then sets up foreground tracking, images, account, URL constants, injection, HTTP,
 * push, face, offline logs, crash reporting and analytics, in a fixed order, and ends with an
 * upload of the installed-app list at most once a week. The object also receives callbacks:
 * foreground and background changes arrive through `AppForegroundMonitor.Listener`, and pending
 * log files arrive through `onUploadLogFile`.
 */
package com.prirenix.app000005;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.HotParserConfig;
import com.alibaba.fastjson.parser.HotStrictMode;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.igexin.sdk.PushManager;
import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.common.AppInitializer;
import com.prirenix.app000005.common.UrlConstants;
import com.prirenix.app000005.common.http.CommonHttpHandler;
import com.prirenix.app000005.common.push.IgIntentService;
import com.prirenix.app000005.common.push.IgPushUserService;
import com.prirenix.app000005.common.push.PushMessageListener;
import com.prirenix.app000005.common.utils.AppForegroundMonitor;
import com.prirenix.app000005.common.utils.ImageLoader;
import com.prirenix.app000005.common.utils.InstalledAppUtils;
import com.prirenix.app000005.common.utils.NightModeUtils;
import com.prirenix.app000005.common.utils.PreferenceUtils;
import com.prirenix.app000005.common.utils.StartupUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import platform.face.FaceManager;
import platform.http.HttpClient;
import platform.http.HttpConfig;
import platform.http.HttpManager;
import platform.inject.NanoInject;
import platform.offlinelog.LogFileUploadListener;
import platform.offlinelog.OfflineLog;
import platform.offlinelog.upload.LogUploader;
import platform.push.InfoProvider;
import platform.push.SvenPush;

public class Application extends DefaultApplicationLike implements AppForegroundMonitor.Listener, LogFileUploadListener {
    /**
     * Assigned in the constructor, which runs before `onCreate`, so every init step below can use
     * it.
     */
    private static android.app.Application instance;
    /**
     * One-shot guard for `initChuanShanJia`, kept for the life of the process.
     */
    private static boolean chuanshanjiaInitialized = false;

    public Application(android.app.Application application,
                       int tinkerFlags,
                       boolean tinkerLoadVerifyFlag,
                       long applicationStartElapsedTime,
                       long applicationStartMillisTime,
                       Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
        instance = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered first, so foreground and background callbacks reach this object while the
        // rest of startup runs.
        AppForegroundMonitor.register(instance, this);
        ImageLoader.init(instance);
        AccountManager.getInstance().init(instance);

        // `initConstants` runs before HTTP, push and log upload are set up, so `UrlConstants.HOST`
        // and `PROTOCOL` already hold values when those parts read them.
        initConstants();
        initNanoInject();
        initHttp();
        initSvenPush();

        FaceManager.getInstance().init(instance);

        initOfflineLog();

        initBugly();

        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(instance, "", ChannelUtil.getChannel()));
        UMConfigure.init(instance, "", ChannelUtil.getChannel(), 1, null);

        StartupUtils.init();

        NightModeUtils.refresh();

        // Runs last, after `OfflineLog` is initialised, because it writes its result through
        // `OfflineLog.log`.
        uploadInfo();
    }

    private void initOfflineLog() {
        OfflineLog.init(instance);
        // `ChannelUtil` supplies the same common info to offline logs that it supplies to HTTP
        // params and push.
        OfflineLog.setInfoProvider(new ChannelUtil());
        // Files due for upload come back to `onUploadLogFile`, which builds the upload URL from
        // the current constants.
        OfflineLog.setUploadListener(this);

        LogUploader.getInstance().start();
    }

    public static android.app.Application getInstance() {
        return instance;
    }

    private void initConstants() {
        UrlConstants.HOST = "api.reader.example";
        UrlConstants.HELP_URL = "http://web.reader.example/user/help";
        UrlConstants.HELP_VIP_URL = "http://web.reader.example/user/uservip";
        UrlConstants.RECHARGE_HELP_URL = "http://web.reader.example/user/app_pay";
        UrlConstants.COMMENT_RULE = "http://web.reader.example/comment/comment_rule";
        UrlConstants.USE_RULE_URL = "http://web.reader.example/help/usingrule";

        // The stored flag defaults to true, so the protocol is https unless the preference was
        // explicitly saved as false.
        if (PreferenceUtils.getBoolean("", true)) {
            UrlConstants.PROTOCOL = "https://";
        } else {
            UrlConstants.PROTOCOL = "http://";
        }
    }

    private void initHttp() {
        HotParserConfig.install();
        HotStrictMode.setIsEnable(false);

        // The response handler and params provider are set before `HttpClient.init`, so they are
        // in place when the client is created.
        HttpConfig.responseHandler = new CommonHttpHandler();
        HttpClient.setParamsProvider(new ChannelUtil());
        HttpClient.init();

        HttpManager.getInstance().setEnabled(true);
    }

    private void initSvenPush() {
        SvenPush.getInstance().registerApp(instance, new InfoProvider.IInfoProviderInterface() {
            @Override
            public HashMap<String, String> getCommonInfo() {
                HashMap<String, String> hashMap = new HashMap<>();
                new ChannelUtil().fillCommonParams(hashMap);
                return hashMap;
            }

            @Override
            public String getHost() {
                // Strips any port, so "api.reader.example:8080" gives "api.reader.example" and a
                // host without a colon is returned as is.
                String url = UrlConstants.HOST;
                if (url.contains(":")) {
                    url = url.substring(0, url.indexOf(":"));
                }
                return url;
            }

            @Override
            public int getPort() {
                // Reads the port from after the colon, so "host:8080" gives 8080 and a host
                // without a colon gives 80. A non-numeric suffix makes `Integer.valueOf` throw
                // `NumberFormatException`.
                String url = UrlConstants.HOST;
                if (url.contains(":")) {
                    return Integer.valueOf(url.substring(url.indexOf(":") + 1, url.length()));
                } else {
                    return 80;
                }
            }

            @Override
            public String getPath() {
                return "/conn_info/get";
            }
        });

        SvenPush.getInstance().registerPushListener(new PushMessageListener());
        SvenPush.iconResourceId = R.mipmap.app_icon;
        // 初始化个推
        PushManager.getInstance().initialize(instance, IgPushUserService.class);
        // Registers the Getui intent service with SvenPush; this happens after
        // `PushManager.initialize`.
        SvenPush.getInstance().registIg(instance, IgIntentService.class);
    }

    private void initNanoInject() {
        // Binds the `Application` type to the stored instance so injected code can obtain it.
        NanoInject.Builder builder = new NanoInject.Builder();
        builder.bind(android.app.Application.class, instance);
        NanoInject.init(builder);
    }

    private void initBugly() {
        // The development-device flag comes from the "BUGLY_DEV" preference and defaults to false.
        Bugly.setIsDevelopmentDevice(instance, PreferenceUtils.getBoolean("BUGLY_DEV", false));
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(ChannelUtil.getChannel());
        Bugly.init(instance, "", false, strategy);
    }

    @Override
    public void onUploadLogFile(@NonNull File file) {
        String url = UrlConstants.PROTOCOL + UrlConstants.HOST + "/Log_upload";
        OfflineLog.uploadFile(url, file);
    }

    @Override
    public void onForeground(Activity activity) {
        NightModeUtils.refresh();
        AppInitializer.onAppForeground();
    }

    @Override
    public void onBackground(Activity activity) {
        // Pending log data is flushed when the app leaves the foreground.
        OfflineLog.flush();
        NightModeUtils.setForeground(false);
    }

    @Override
    @TargetApi(14)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex has to be installed here, before `onCreate`, so that classes in secondary dex
        // files can load; Tinker is installed after it.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    // 每周最多上报一次已安装应用列表
    private void uploadInfo() {
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
        long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L;
        try {
            long now = System.currentTimeMillis();
            long lastUploadAppListTime = PreferenceUtils.getLong("upload_info", 0L);
            // The stored default of 0 makes the first run always pass.
            if (now - lastUploadAppListTime > ONE_WEEK_MILLIS) {
                // The timestamp is saved before the list is gathered, so a failure later in the
                // block still waits a full week before the next try. Any exception is swallowed.
                PreferenceUtils.putLong("upload_info", now);
                List<InstalledAppUtils.AppInfo> packageInfos = InstalledAppUtils.getInstalledApps();
                String json = JSON.toJSONString(packageInfos);
                OfflineLog.log("upload_info", "installed_app", json);
            }
        } catch (Exception e) {
        }
    }

    public static void initChuanShanJia() {
        // The first call sets the flag; every later call returns without touching the SDK.
        if (chuanshanjiaInitialized) return;
        chuanshanjiaInitialized = true;
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("")
                .useTextureView(false)
                .appName("")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();
        // Initialises the ad SDK with the application context rather than the Tinker wrapper.
        TTAdSdk.init(instance.getApplicationContext(), config);
    }
}
