/*
 * Installed through HttpConfig.responseHandler; receives the request URL and its failure.
 */
package platform.http.handler;

import platform.http.result.FailedResult;

/**
 * Sees every failed request before its own handler does.
 */
public interface GlobalResponseHandler {
    void onFailure(String url, FailedResult result);
}
