/*
 * Works out which of two runtime permissions are not yet granted. It asks for them in one request,
 * and closes once the user has answered, or at once if there is nothing to ask.
 */
package com.prirenix.app000005.active;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.prirenix.app000005.common.uibase.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the app has not been granted yet, then closes.
 */
public class RequestAuthorizationActivity extends BaseActivity {
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = new ArrayList<>();
        // Below API 23, permissions are granted at install, so the list stays empty and the screen
        // closes straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : PERMISSIONS) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            finish();
        } else {
            // Only the missing permissions are requested, all in one dialog, with request code 1.
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes whatever the user chose. The grant results are not checked here.
        finish();
    }
}
