/*
 * Sees each failed request. A 401 while logged in ends the session through AccountManager.logout.
 */
package com.prirenix.app000005.common.http;

import com.prirenix.app000005.account.AccountManager;

import platform.http.handler.GlobalResponseHandler;
import platform.http.result.FailedResult;

/**
 * Sees every failed request: an expired session (401) logs the user out.
 */
public class CommonHttpHandler implements GlobalResponseHandler {
    public static final int CODE_SESSION_EXPIRED = 401;

    @Override
    public void onFailure(String url, FailedResult result) {
        // Requiring a logged-in session means that several 401s in a row log out and post
        // LogoutEvent only once.
        if (result.code == CODE_SESSION_EXPIRED && AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().logout();
        }
    }
}
