/*
 * HttpClient calls onStart and onFinish around every request, onResponse with the data text on
 * success, and failed on failure; subclasses override onFailure, to which failed forwards.
 */
package platform.http.handler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import platform.http.result.FailedResult;

/**
 * Callbacks of one request, all on the main thread: onStart, then onResponse or onFailure, then onFinish.
 */
public abstract class BaseHandler {
    public void onStart() {
    }

    protected void onFailure(FailedResult error) {
    }

    public void onFinish() {
    }

    /**
     * Gets the JSON text of the answer's "data" (null when there is none).
     */
    public abstract void onResponse(String data);

    public void failed(FailedResult error) {
        onFailure(error);
    }

    /**
     * The type argument the anonymous subclass gives, e.g. Chapter for new DataCallback&lt;Chapter&gt;() {...}.
     */
    protected Type dataType() {
        // Walks up from the runtime class to the first class whose generic superclass is
        // parameterized and returns that superclass's first type argument, so an anonymous
        // ListResponseListener<Chapter> yields Chapter.
        Class<?> c = getClass();
        while (c != null && !(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
