/*
 * Lets the user share a title and link through one of three messaging apps, then reports the
 * share. onCreate reads the extras and wires the buttons. onClick records the target code and tap
 * time and opens the app's URL scheme. When the screen resumes more than three seconds later, the
 * share counts as done and reportShare runs.
 */
package com.prirenix.app000005.common.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.prirenix.app000005.R;
import com.prirenix.app000005.common.api.ApiRequest;
import com.prirenix.app000005.common.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import platform.http.handler.ResponseHandler;

public class ShareActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_CONTENT = "CONTENT";
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_IMG_URL="IMGURL";
    /**
     * When this is non-empty, reportShare posts the share type to it before closing.
     */
    public static final String EXTRA_CALLBACK_URL="CALLBACK_URL";
    private String title;
    private String content;
    private String url;
    private String imgUrl;
    private String callbackUrl;

    /**
     * The target code: 0 after any tap, then 2, 3 or 4 for the three app buttons. reportShare
     * sends it as share_type.
     */
    private int shareType=0;
    /**
     * The time of the last app tap in milliseconds. A value of 0 means no share is pending, so
     * onResume reports nothing.
     */
    private long lastShareTime=0l;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        url= getIntent().getStringExtra(EXTRA_URL);
        imgUrl = getIntent().getStringExtra(EXTRA_IMG_URL);
        callbackUrl = getIntent().getStringExtra(EXTRA_CALLBACK_URL);
        setContentView(R.layout.activity_share);

        // Tapping the background closes the screen, just like the cancel button.
        findViewById(R.id.rl_bg).setOnClickListener(this);

        findViewById(R.id.share_cancel_button).setOnClickListener(this);
        findViewById(R.id.share_facebook_button).setOnClickListener(this);
        findViewById(R.id.share_whatsapp_button).setOnClickListener(this);
        findViewById(R.id.share_twitter_button).setOnClickListener(this);
        findViewById(R.id.share_line_button).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example, a tap at 10000 ms and a resume at 14500 ms gives 4500, which is over 3000,
        // so the share is reported. A resume within three seconds reports nothing and leaves the
        // time set for a later resume.
        if(lastShareTime>0&&System.currentTimeMillis()-lastShareTime>3000){
            //分享完成
            reportShare();
        }
    }

    @Override
    public void onClick(View view) {
        // Cleared first, so cancel, background and unhandled buttons leave no pending share.
        shareType=0;
        lastShareTime=0L;
        switch (view.getId()) {
            case R.id.rl_bg:
            case R.id.share_cancel_button:
                finish();
                break;
            case R.id.share_whatsapp_button:
                shareType=2;
                lastShareTime = System.currentTimeMillis();
                try{
                    // Title and link are joined with a space and URL-encoded as the message text.
                    // If no app handles the URI, ActivityNotFoundException is caught and a toast
                    // is shown instead.
                    Uri uri = Uri.parse("whatsapp://send?text=" + (URLEncoder.encode((title + " " + url), "utf-8")));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    this.startActivity(intent);
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                } catch (ActivityNotFoundException e){
                    ToastUtils.show("Please install WhatsApp");
                }
                break;
            case R.id.share_twitter_button:
                shareType=3;
                lastShareTime = System.currentTimeMillis();
                try {
                    // Same pattern as above, using this app's post URI.
                    Uri uri = Uri.parse("twitter://post?message=" + (URLEncoder.encode((title + " " + url),"utf-8")));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    this.startActivity(intent);
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                } catch (ActivityNotFoundException e){
                    ToastUtils.show("Please install Twitter");
                }
                break;
            case R.id.share_line_button:
                shareType=4;
                lastShareTime = System.currentTimeMillis();
                try {
                    Uri uri = Uri.parse("line://msg/text/? " + (URLEncoder.encode((title + " " + url),"utf-8")));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    this.startActivity(intent);
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                } catch (ActivityNotFoundException e){
                    ToastUtils.show("Please install Line");
                }
                break;
            default:
                break;
        }
    }

    /**
     * With a callback URL, it posts share_type there; on success it posts a ShareSuccessEvent
     * carrying that URL through EventBus, and onFinish closes the screen. With no callback URL, it
     * posts an event with a null url and closes at once.
     */
    private void reportShare() {
        if(this.callbackUrl!=null&&this.callbackUrl.length()>0){
            Map<String,String> parameters = new HashMap<>();
            parameters.put("share_type",""+this.shareType);
            new ApiRequest(this.callbackUrl).post(parameters,new ResponseHandler() {
                @Override
                public void onSuccess() {
                    ShareSuccessEvent shareSuccessEvent = new ShareSuccessEvent();
                    shareSuccessEvent.url = callbackUrl;
                    de.greenrobot.event.EventBus.getDefault().post(shareSuccessEvent);
                }

                @Override
                public void onFinish() {
                    finish();
                }
            });
        }else{
            de.greenrobot.event.EventBus.getDefault().post(new ShareSuccessEvent());
            finish();
        }
    }
}
