/*
 * parse rejects empty text, and URIs with no scheme or that are opaque. The private constructor
 * then copies the scheme, host and every query parameter into fields, so the getters never touch
 * the Uri again.
 */
package com.prirenix.app000005.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A link such as wandu://webview?url=...: its scheme, host and decoded query params.
 */
public class SchemeUrl {
    private final String scheme;
    private final String host;
    private final Map<String, String> params = new LinkedHashMap<>();

    private SchemeUrl(Uri uri) {
        scheme = uri.getScheme();
        // A missing host becomes an empty string, so comparing hosts needs no null check.
        host = uri.getHost() == null ? "" : uri.getHost();
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter returns the first decoded value, so a repeated name keeps only its
            // first value. LinkedHashMap keeps the query's order.
            params.put(name, uri.getQueryParameter(name));
        }
    }

    /**
     * Throws IllegalArgumentException for text that is no link with a scheme.
     */
    public static SchemeUrl parse(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("empty url");
        }
        Uri uri = Uri.parse(url.trim());
        if (TextUtils.isEmpty(uri.getScheme()) || !uri.isHierarchical()) {
            throw new IllegalArgumentException("not a scheme url: " + url);
        }
        return new SchemeUrl(uri);
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public String getParam(String name) {
        return params.get(name);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
