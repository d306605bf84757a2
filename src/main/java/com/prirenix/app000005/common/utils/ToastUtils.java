/*
 * Shows a short toast using the application context, so no activity is needed; empty or null text
 * shows nothing.
 */
package com.prirenix.app000005.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.prirenix.app000005.Application;

public class ToastUtils {
    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(Application.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
