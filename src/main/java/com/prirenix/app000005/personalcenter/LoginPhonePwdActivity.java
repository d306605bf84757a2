/*
 * Sets up the title bar and two input fields, then sends the trimmed phone and the untrimmed
 * password to /user/login on a no-repeat click. On success the returned user_id and token go to
 * AccountManager and the screen closes. On failure the server's message is shown as a toast and
 * the screen stays open. The loading dialog opens just before the request and is dismissed in
 * onFinish.
 */
package com.prirenix.app000005.personalcenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prirenix.app000005.R;
import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.common.OnNoRepeatClickListener;
import com.prirenix.app000005.common.api.ApiRequest;
import com.prirenix.app000005.common.uibase.BaseActivity;
import com.prirenix.app000005.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import platform.http.listener.ListResponseListener;
import platform.http.result.FailedResult;

/**
 * Logs in with phone number and password; the saved session posts LoginEvent.
 */
public class LoginPhonePwdActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone_pwd);
        ((TextView) findViewById(R.id.common_title_bar_title_text_view)).setText("手机号登录");
        // The title bar's left button only closes the screen.
        findViewById(R.id.common_title_bar_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phoneEdit = (EditText) findViewById(R.id.et_login_phone);
        passwordEdit = (EditText) findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login_submit).setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Only the phone is trimmed; any spaces in the password are kept as typed.
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // If either field is empty, a toast is shown and nothing else happens: no dialog, no
        // request.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入手机号和密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // The dialog opens only after validation, so the early return never leaves one showing.
        showLoadingDialog();
        new ApiRequest("/user/login").post(params, new ListResponseListener<JSONObject>() {
            @Override
            public void onSuccess(@NonNull JSONObject data) {
                // Both values are read from the response's data object by name. The session is
                // saved before finish, so it is stored by the time the screen closes.
                AccountManager.getInstance().saveSession(data.getString("user_id"), data.getString("token"));
                finish();
            }

            @Override
            protected void onFailure(FailedResult error) {
                ToastUtils.show(error.message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }
}
