/*
 * Base screen that sets up the window, swipe-back, open-screen tracking and a night dimming
 * overlay for its subclasses. onCreate applies window flags from the overridable isFullScreen and
 * isLightStatusBar hooks, adds the activity to ActivityStack, sets up swipe-back, stops reading
 * aloud when another screen opens, and adds the mask. onNewIntent, onResume and onDestroy keep
 * ActivityStack in step with the lifecycle. The created flag guards the loading dialog helpers.
 */
package com.prirenix.app000005.common.uibase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirenix.app000005.Application;
import com.prirenix.app000005.R;
import com.prirenix.app000005.SplashActivity;
import com.prirenix.app000005.common.ActivityStack;
import com.prirenix.app000005.common.share.ShareManager;
import com.prirenix.app000005.common.utils.NightModeUtils;
import com.prirenix.app000005.common.utils.ScreenUtils;
import com.prirenix.app000005.common.utils.ToastUtils;
import com.prirenix.app000005.common.utils.loadingdialog.view.LoadingDialog;
import com.prirenix.app000005.reader.ReaderActivity;
import com.prirenix.app000005.speech.SpeechController;
import com.umeng.socialize.UMShareAPI;

import me.imid.swipebacklayout.lib.app.SwipeBackFragmentActivity;

public class BaseActivity extends SwipeBackFragmentActivity {
    public static final String EXTRA_NOVEL_TYPE = "NOVEL_TYPE";
    public static final String EXTRA_NOVEL_ID = "NOVEL_ID";

    /**
     * Public so other code can change its color. It is null until onCreate runs, and it enters the
     * view tree only about 10 ms later.
     */
    public TextView maskView;
    /**
     * Read only in setupWindowFlags during onCreate, so overriding it changes nothing after
     * creation. A true result hides the status bar and, on API 28 and later, draws into the
     * cutout.
     */
    public boolean isFullScreen(){
        return false;
    }
    /**
     * Read on API 23 and later; true asks for dark status bar icons.
     */
    public boolean isLightStatusBar(){
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setupWindowFlags();
        created = true;
        ActivityStack.push(this);
        ShareManager.getInstance().init();

        //侧滑返回的边缘大小
        getSwipeBackLayout().setEdgeSize(ScreenUtils.getScreenWidth(this));
        //滑动返回的灵敏度
        getSwipeBackLayout().setSensitivity(this,0.5f);
        getSwipeBackLayout().setSlope(0.4f);
        setSwipeBackEnable(isSwipeBackEnabled());
        if (isSingle()){
            ActivityStack.finishOthersOf(this);
        }

        // When ActivityStack's top is neither the reader nor the splash screen, both the global
        // speech controller and an open reader's own TTS controller are stopped.
        if (!(ActivityStack.peek() instanceof ReaderActivity)&&!(ActivityStack.peek() instanceof SplashActivity)){
            if (SpeechController.getInstance().isSpeaking()){
                SpeechController.getInstance().stopSpeaking();
                ToastUtils.show("\u5df2\u9000\u51fa\u8bed\u97f3\u6717\u8bfb");
            }
            Activity readerActivity = ActivityStack.findActivity(ReaderActivity.class);
            if (readerActivity!=null){
                if(((ReaderActivity)readerActivity).ttsController.isSpeaking()){
                    ((ReaderActivity)readerActivity).ttsController.stopSpeaking();
                }
            }
        }


        addMaskView();
        Application.initChuanShanJia();

    }

    /**
     * Covers the content area with a TextView, colored from a resource chosen by NightModeUtils.
     * The 10 ms delay lets the subclass's own setContentView, which normally runs after
     * super.onCreate, go first. As the last child of the FrameLayout, the mask then draws on top.
     */
    void addMaskView(){
        FrameLayout contentParent = (FrameLayout) getWindow().getDecorView().
                findViewById(android.R.id.content);
        maskView = new TextView(BaseActivity.this);
        if (NightModeUtils.isNightMode()){
            maskView.setBackgroundColor(getResources().getColor(R.color.t_66000000));
        }else {
            maskView.setBackgroundColor(getResources().getColor(R.color.t_00000000));
        }

        maskView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        contentParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentParent.addView(maskView);
            }
        },10);

    }

    /**
     * On API 23 and later, the status bar is transparent and content lays out beneath it. API 19
     * to 22 use a translucent status bar, and older versions are left unchanged. Full-screen
     * screens also get the fullscreen flag.
     */
    protected void setupWindowFlags() {
        Window window = getWindow();
        //让页面内容延伸到状态栏区域
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // 状态栏字体为深色
            int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if(isLightStatusBar()) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }else{
            //半透明状态栏
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        //全屏页面
        if (isFullScreen()){
            //设置支持刘海屏幕
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // SHORT_EDGES lets the window draw into a display cutout on the short screen
                // edges.
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            }
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }

    }


    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Shows or hides the common title bar, when the content has one.
     */
    public void setTitleBarVisible(boolean visible) {
        View titleBar = findViewById(R.id.common_title_bar);
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected boolean isSingle() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the original
        // one.
        setIntent(intent);
        ActivityStack.remove(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while created is still true, because dismissLoadingDialog does
        // nothing once the flag is cleared.
        dismissLoadingDialog();
        created = false;

        super.onDestroy();

        ActivityStack.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on the open screens, also after onNewIntent took this one off.
        ActivityStack.push(this);
        // Paired with MobclickAgent.onPause in onPause, so the analytics track this screen's
        // visible periods.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    private LoadingDialog loadingDialog;
    private boolean created = false;

    /**
     * Does nothing before onCreate or after onDestroy. Any dialog already showing is dismissed
     * first, so only one stays open, and the new one is marked not cancelable.
     */
    public void showLoadingDialog() {
        if (created) {
            dismissLoadingDialog();
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (created && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so flows it started from this screen can
        // complete.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }

    public void enterFullScreen(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(){
        // Looks up the platform's status_bar_height dimension by name and returns it in pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }
}
