/*
 * Builds the full URL of a server call once, in the constructor, and sends it as a GET or a POST
 * through the shared HTTP client.
 */
package com.prirenix.app000005.common.api;

import com.prirenix.app000005.common.UrlConstants;

import java.util.Map;

import platform.http.HttpClient;
import platform.http.handler.BaseHandler;

/**
 * One call to the app's server: a path on UrlConstants.PROTOCOL + UrlConstants.HOST, or a full URL as is.
 */
public class ApiRequest {
    private final String url;

    public ApiRequest(String pathOrUrl) {
        url = pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")
                ? pathOrUrl : UrlConstants.PROTOCOL + UrlConstants.HOST + pathOrUrl;
    }

    public void request(Map<String, String> params, BaseHandler handler) {
        HttpClient.get(url, params, handler);
    }

    public void post(Map<String, String> params, BaseHandler handler) {
        HttpClient.post(url, params, handler);
    }
}
