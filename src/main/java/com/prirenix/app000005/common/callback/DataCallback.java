package com.prirenix.app000005.common.callback;

import platform.http.listener.ListResponseListener;

/**
 * Gets one T, from the server or from elsewhere (e.g. a cached copy).
 */
public abstract class DataCallback<T> extends ListResponseListener<T> {
}
