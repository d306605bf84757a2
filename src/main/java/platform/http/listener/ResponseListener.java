/*
 * Parses the data text as an array of the class that dataType finds and hands it over as an
 * ArrayList.
 */
package platform.http.listener;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import platform.http.handler.BaseHandler;

/**
 * For answers whose data is a list of T.
 */
public abstract class ResponseListener<T> extends BaseHandler {
    public abstract void onSuccess(@NonNull ArrayList<T> data);

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String data) {
        ArrayList<T> list = new ArrayList<>();
        // No data yields an empty list, so onSuccess never gets null.
        if (data != null) {
            list.addAll(JSON.parseArray(data, (Class<T>) dataType()));
        }
        onSuccess(list);
    }
}
