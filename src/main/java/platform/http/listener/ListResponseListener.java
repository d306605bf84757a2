/*
 * Parses the data text into the type found by dataType; a JSONException raised here becomes a
 * CODE_DATA failure in HttpClient.finish.
 */
package platform.http.listener;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;

import platform.http.handler.BaseHandler;

/**
 * For answers whose data is one T.
 */
public abstract class ListResponseListener<T> extends BaseHandler {
    public abstract void onSuccess(@NonNull T data);

    @Override
    public void onResponse(String data) {
        T value = JSON.parseObject(data, dataType());
        onSuccess(value);
    }
}
