package com.prirenix.app000005;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.account.bean.LoginEvent;
import com.prirenix.app000005.common.OnNoRepeatClickListener;
import com.prirenix.app000005.common.api.ApiRequest;
import com.prirenix.app000005.common.pay.PayResultEvent;
import com.prirenix.app000005.common.push.SchemeRouter;
import com.prirenix.app000005.common.share.ShareManager;
import com.prirenix.app000005.common.share.ShareResult;
import com.prirenix.app000005.common.share.ShareSuccessEvent;
import com.prirenix.app000005.common.uibase.BaseActivity;
import com.prirenix.app000005.common.utils.SchemeUrl;
import com.prirenix.app000005.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import platform.http.handler.ResponseHandler;

public class WebshellActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the start page URL; createIntent fills it and onCreate reads it into
     * startUrl.
     */
    public static final String EXTRA_URL = "url";

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView titleView;
    private WebView webView;
    private WebshellWebViewClient webViewClient;
    private WebshellChromeClient chromeClient;
    private ProgressBar progressBar;
    private LinearLayout reloadLayout;
    private TextView rightButtonText;
    /**
     * True from onPageStarted until the end of onPageFinished; while it is true, restartPage does
     * not call into the page.
     */
    private boolean loading = false;
    private String rightButtonSchema = "";

    /**
     * Share mode constants. A setShare link selects web sharing with title, content, URL and icon;
     * a setShareImg link selects sharing shareImageUrl as an image.
     */
    private final int webShareMode = 0;
    private final int imageShareMode = 1;
    private int shareMode = webShareMode;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareIcon = "";
    private String shareImageUrl = "";

    /**
     * Stays null when the intent has no extras, in which case loadStartUrl loads nothing.
     */
    private String startUrl;

    /**
     * Set by showErrorView and cleared by loadStartUrl. While it is set, onPageFinished shows the
     * failure title instead of the page title.
     */
    private boolean loadFailed = false;

    private static boolean awaitingPayReturn;

    /**
     * Pay sign captured from an http(s) navigation while a payment return is awaited. While it is
     * non-null, every navigation from a page whose URL contains /user/app_pay is blocked.
     * checkPaymentOrder's onFinish clears it.
     */
    private static String paySign;

    /**
     * Set before each start-page load. The next history update then clears the back history, so
     * after reloading from an error or a login, back cannot return to the earlier pages.
     */
    boolean clearHistoryPending = false;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebshellActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webshell);

        leftButton = (ImageView) findViewById(R.id.common_title_bar_left_button);
        titleView = (TextView) findViewById(R.id.common_title_bar_title_text_view);
        rightButton = (ImageView) findViewById(R.id.common_title_bar_right_button);
        rightButtonText = (TextView) findViewById(R.id.common_title_bar_right_button_text);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rightButtonText.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                finish();
            }
        });

        initWebView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startUrl = bundle.getString(EXTRA_URL);
        }
        loadStartUrl(); // !!start page

        EventBus.getDefault().register(this);
        // Static payment state may remain from an earlier instance, so each new page starts with
        // no pending payment.
        awaitingPayReturn = false;
        paySign = null;
    }

    /**
     * Asks the current page to run its onRestart function, but skips the call while a load is
     * still in progress.
     */
    public void restartPage() {
        if (!loading) {
            webView.loadUrl("javascript:onRestart()");
        }
    }

    /**
     * Does nothing when startUrl is null or empty; the WebView then stays hidden behind the
     * progress bar.
     */
    private void loadStartUrl() {
        if (!TextUtils.isEmpty(startUrl)) {
            loadFailed = false;
            clearHistoryPending = true;
            String fixUrl = appendCommonParams(startUrl);
            webView.loadUrl(fixUrl);
        }
    }

    /**
     * 添加公共参数
     */
    private String appendCommonParams(String url) {
        HashMap<String, String> maps = new HashMap<>();
        new ChannelUtil().fillCommonParams(maps);
        String param = "";
        for (String key : maps.keySet()) {
            param += "&" + key + "=" + maps.get(key);
        }
        return url.contains("?") ? url + param : url + param.replaceFirst("&", "?");
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webshell_webview);
        progressBar = (ProgressBar) findViewById(R.id.webshell_progress);
        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);
        reloadLayout.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                // The WebView stays hidden until onPageFinished calls showWebView after the
                // reload.
                webView.setVisibility(View.GONE);
                loadStartUrl();  // !!reload after error
                reloadLayout.setVisibility(View.GONE);
            }
        });
        // Initial state: the page is hidden and the progress bar shows until the first
        // onPageFinished.
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Configure the client to use when opening URLs.
        webViewClient = new WebshellWebViewClient();

        // Configure the webclient for supporting Javascript alerts.
        chromeClient = new WebshellChromeClient();

        // Provide and additional client for managing any local files/downloads
        // through Intents
        webView.setDownloadListener(new WebshellDownloadListener());

        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        // enable Javascript
        webView.getSettings().setJavaScriptEnabled(true);

        //setting user agent
        try {
            // Replaces the whole user agent with the app tag plus versionName. If the package
            // lookup throws, the default agent is kept.
            webView.getSettings().setUserAgentString(String.format("AppnameWandu/Android/%s", getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // On touch down or up, the WebView takes focus if it lacks it. Returning false leaves the
        // event for the WebView to handle as usual.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();

                        }
                        break;
                }
                return false;
            }
        });
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        // Provide webViewClient to webview
        webView.setWebViewClient(webViewClient);
        webView.requestFocusFromTouch();
        // give webview focus
        webView.requestFocus();

        // Provide the chrome client to webview
        webView.setWebChromeClient(chromeClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new intent; the page is not reloaded from its url.
        setIntent(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_bar_left_button:
                goBackOrFinish();
                break;
            case R.id.common_title_bar_right_button:
                // A stored right-button schema takes precedence over sharing. For web sharing,
                // each value falls back in turn: the page's title, then the WebView title, then
                // the default string; the page's content, then the default content; the page's
                // share URL, then a fixed download page.
                if (!TextUtils.isEmpty(rightButtonSchema)) {
                    SchemeRouter.open(this, rightButtonSchema);
                } else if (shareMode == imageShareMode) {
                    ShareManager.getInstance().shareImage(this, shareImageUrl, shareListener);
                } else if (shareMode == webShareMode) {
                    // webshell分享
                    ShareManager.getInstance().share(this,
                            !TextUtils.isEmpty(shareTitle) ? shareTitle : !TextUtils.isEmpty(webView.getTitle()) ? webView.getTitle() : getResources().getString(R.string.default_share_title),
                            !TextUtils.isEmpty(shareContent) ? shareContent : getResources().getString(R.string.default_share_content),
                            !TextUtils.isEmpty(shareUrl) ? shareUrl : "http://a.app.qq.com/o/simple.jsp?pkgname=com.prirenix.app000005",
                            shareIcon, shareListener);

                }
                break;
            case R.id.common_title_bar_right_button_text:
                SchemeRouter.open(this, rightButtonSchema);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // While a payment return is awaited, back does nothing, so the payment page stays until
        // onResume clears the flag.
        if (!awaitingPayReturn) goBackOrFinish();
    }


    /**
     * Steps back through WebView history first. Because history before the latest start-page load
     * is cleared, back from the start page finishes the activity.
     */
    private void goBackOrFinish() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }


    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Hides both the page and the progress bar and shows the reload layout, whose click loads
     * startUrl again.
     */
    private void showErrorView() {
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        loadFailed = true;
    }


    /**
     * 取出url中?后面的参数部分
     */
    private static String getUrlQuery(String url) {
        // Returns the text between the first and second "?", or null. "a?x=1&y" gives "x=1&y",
        // while "a" and "a?" both give null, because split drops trailing empty strings.
        String query = null;
        String trimmed = url.trim();
        String[] parts = trimmed.split("[?]");
        if (trimmed.length() > 1 && parts.length > 1 && parts[1] != null) {
            query = parts[1];
        }
        return query;
    }

    /**
     * 解析url中的参数
     */
    public static Map<String, String> parseUrlParams(String url) {
        // Splits the query on "&" and then on "=". "x=1&y&&a=b=c" gives {x=1, y="", a=b}: the
        // empty pair is skipped, text after a second "=" is dropped, and a repeated key keeps its
        // last value.
        Map<String, String> params = new HashMap<>();
        String query = getUrlQuery(url);
        if (query != null) {
            String[] pairs = query.split("[&]");
            for (String pair : pairs) {
                String[] keyValue = pair.split("[=]");
                if (keyValue.length > 1) {
                    params.put(keyValue[0], keyValue[1]);
                } else if (!"".equals(keyValue[0])) {
                    params.put(keyValue[0], "");
                }
            }
        }
        return params;
    }


    private class WebshellDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to any activity that can view the URL; if none exists, the
            // download is dropped after printing the exception.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分享结果监听
     */
    ShareManager.ShareCallback shareListener = new ShareManager.ShareCallback() {
        // Success and cancel both tell the page through share_success; a failed share does
        // nothing.
        @Override
        public void onSuccess() {
            webView.loadUrl("javascript:share_success()");
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onCancel() {
            webView.loadUrl("javascript:share_success()");
        }
    };


    final class WebshellWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (paySign == null || !webView.getUrl().contains("/user/app_pay")) {
                if (url == null) {
                    return false;
                } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                    if (url.contains("weixin://wap/pay")) {
                        awaitingPayReturn = true;
                    }
                    return true;
                }  else if (url.startsWith("tel") || url.startsWith("mailto")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("wandu://google_pay")) {
                    // 忽略google_pay
                    return true;
                } else if (url.startsWith("wandu://")) {
                    // If parsing throws, schema stays null and the link is still consumed, with no
                    // effect.
                    SchemeUrl schema = null;
                    try {
                        schema = SchemeUrl.parse(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (schema != null) {
                        String host = schema.getHost();
                        // The setRightButton command shows the title text only when one is given,
                        // but it always replaces the stored target schema.
                        if (host.equals("setRightButton")) {
                            // 设置右边 按钮样式
                            String title = schema.getParam("title");
                            if (!TextUtils.isEmpty(title)) {
                                rightButtonText.setText(title);
                                rightButtonText.setVisibility(View.VISIBLE);
                            }
                            rightButtonSchema = schema.getParam("schema");

                        } else if (host.equals("setShareImg")) {
                            // 设置分享图片
                            shareMode = imageShareMode;
                            shareImageUrl = schema.getParam("imgurl");
                            rightButton.setVisibility(View.VISIBLE);

                        } else if (host.equals("setShare")) {
                            // 设置右边按钮就显示了
                            shareMode = webShareMode;
                            shareTitle = schema.getParam("title");
                            shareContent = schema.getParam("content");
                            shareUrl = schema.getParam("shareurl");
                            shareIcon = schema.getParam("icon");
                            rightButton.setVisibility(View.VISIBLE);
                        } else if (host.equals("share")) {
                            // 分享
                            ShareManager.getInstance().share(WebshellActivity.this,
                                    !TextUtils.isEmpty(schema.getParam("title")) ? schema.getParam("title") : getResources().getString(R.string.default_share_title),
                                    !TextUtils.isEmpty(schema.getParam("content")) ? schema.getParam("content") : getResources().getString(R.string.default_share_content),
                                    !TextUtils.isEmpty(schema.getParam("shareurl")) ? schema.getParam("shareurl") : "http://a.app.qq.com/o/simple.jsp?pkgname=com.prirenix.app000005",
                                    schema.getParam("icon"), shareListener);

                        } else if (host.equals("close")) {
                            // 关闭
                            finish();
                        } else if (host.equals("setSwipeEdgeSize")) {
                            // 设置滑动大小
                            int size = Integer.parseInt(schema.getParam("size"));
                            getSwipeBackLayout().setEdgeSize(size);
                        } else {
                            // 路由进行页面跳转
                            SchemeRouter.open(WebshellActivity.this, url);
                        }
                    }
                    return true;
                } else if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
                    // While a payment return is awaited, a URL containing the awake pay_sign
                    // marker has its sign captured: the text after the last "pay_sign=", up to the
                    // next "&". For "...pay_sign=ab12&t=1" that is "ab12". The URL then still
                    // loads normally.
                    if (awaitingPayReturn && url.contains("chunhua://awake?pay_sign=")) {
                        String[] parts = url.split("pay_sign=");
                        if (parts.length > 1) {
                            paySign = parts[parts.length - 1].split("&")[0];
                        }
                    }
                } else {
                    // Schemes that are not handled above are left to the WebView to load itself.
                    return false;
                }
            } else {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loading = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page is shown after every finished load; a title of exactly "404 Page Not Found"
            // switches to the error view instead.
            showWebView();
            String title = webView.getTitle();
            if ("404 Page Not Found".equals(title)) {
                showErrorView();
            }

            if (loadFailed) {
                titleView.setText("加载失败");
            } else {
                // Titles containing "." are not shown, so the previous title stays.
                if (!TextUtils.isEmpty(title) && !title.contains(".") && titleView != null) {
                    titleView.setText(title);
                }
            }
            // Asks the page after every load to run its do_share and set_right_button functions.
            // loading is then cleared so restartPage can call into the page.
            webView.loadUrl("javascript:do_share()");
            webView.loadUrl("javascript:set_right_button()");
            loading = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showErrorView();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // On Lollipop and later, only main-frame HTTP errors show the error view; subresource
            // errors are ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.isForMainFrame()) {
                    showErrorView();
                }
            } else {
                showErrorView();
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // The first history update after loadStartUrl clears the back history, so the freshly
            // loaded start page is the oldest entry.
            if (clearHistoryPending) {
                clearHistoryPending = false;
                webView.clearHistory();
            }
        }
    }


    class WebshellChromeClient extends WebChromeClient {
        public WebshellChromeClient() {
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Applies the same title rules as onPageFinished, but as soon as the title arrives; a
            // 404 title shows the failure text here as well.
            if (!title.contains(".")) {
                titleView.setText(title);
            }
            // 加载失败
            if ("404 Page Not Found".equals(title)) {
                titleView.setText("加载失败");
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    ArrayList<String> pendingItems = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A login event reloads the start page, with fresh common parameters, only when a user is now
     * logged in.
     */
    public void onEventMainThread(LoginEvent loginEvent) {

        if (AccountManager.getInstance().isLoggedIn())
            loadStartUrl();
    }

    public void onEventMainThread(PayResultEvent payResultEvent) {

        // After a successful payment result, the loading dialog shows for 3 seconds. Then the
        // page's pay_success runs, and the activity closes if the page is still on /user/app_pay.
        if (payResultEvent.result == PayResultEvent.PayResult.SUCCESS) {
            showPayLoading();
            // 延迟3秒后通知js
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 支付成功
                    webView.loadUrl("javascript:pay_success()");
                    // 如果还在支付界面，就直接finish
                    if (webView.getUrl().contains("/user/app_pay")) {
                        finish();
                    }
                    hidePayLoading();
                }
            }, 3000);
        }
    }

    /**
     * Both share-success events call the page's share_success; a ShareResult does so only when it
     * is SUCCESS.
     */
    public void onEventMainThread(ShareSuccessEvent shareSuccessEvent) {
        webView.loadUrl("javascript:share_success()");
    }

    public void onEventMainThread(ShareResult result) {
        if (result == ShareResult.SUCCESS)
            webView.loadUrl("javascript:share_success()");
    }

    /**
     * 从微信支付返回时，延迟3秒检查订单
     */
    @Override
    public void onResume() {

        super.onResume();
        // Coming back with a captured sign clears the wait flag, shows the loading dialog and
        // checks the order 3 seconds later. This also runs on the first resume, when both fields
        // were just reset in onCreate.
        if (awaitingPayReturn && paySign != null) {
            awaitingPayReturn = false;
            showPayLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPaymentOrder();
                }
            }, 3000);
        } else {
            // Back without a pay sign: the payment was left, so back works again.
            awaitingPayReturn = false;
        }
    }

    private void checkPaymentOrder() {
        // Sends the sign, or an empty string if it is already cleared, to /v2/pay/check_order. On
        // success, a page on /user/app_pay gets pay_success and the activity closes; on any other
        // page a toast appears. onFinish hides the dialog and clears paySign, which lifts the
        // navigation block in shouldOverrideUrlLoading.
        HashMap<String, String> par = new HashMap<String, String>();
        par.put("pay_sign", paySign == null ? "" : paySign);
        new ApiRequest("/v2/pay/check_order").request(par, new ResponseHandler() {
            @Override
            public void onSuccess() {
                // 检查充值是否成功
                // 支付成功
                if (webView.getUrl().contains("/user/app_pay")) {
                    webView.loadUrl("javascript:pay_success()");
                    // 退出去
                    finish();
                } else {
                    ToastUtils.show("充值成功");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hidePayLoading();
                paySign = null;
            }
        });
    }

    private void showPayLoading() {
        showLoadingDialog();
    }

    private void hidePayLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // If the WebView calls throw, the finally block still runs super.onDestroy, releases the
        // account manager and unregisters from EventBus.
        try {
            webView.loadUrl("about:blank"); // stop loading only destroy content
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();

            AccountManager.getInstance().release();
            EventBus.getDefault().unregister(this);
        }
    }
}
