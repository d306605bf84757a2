/*
 * Builds each request's parameters from the common provider plus the caller's. It runs the
 * blocking HttpURLConnection call on a four-thread pool and posts the outcome back through a
 * main-looper Handler. The JSON answer's code picks the path: 0 hands the data text to the
 * handler, and anything else becomes a FailedResult carrying the server's code and message. finish
 * is the single exit, so every request sees onStart first and onFinish last, with the global
 * failure hook running before the handler's own failure callback.
 */
package platform.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import platform.http.handler.BaseHandler;
import platform.http.result.FailedResult;

/**
 * Sends requests on a worker pool and answers on the main thread. Every answer is
 * {"code":0,"msg":"...","data":...}; a code other than 0 is a failure.
 */
public class HttpClient {
    /**
     * Called on every send with an empty map, so the common keys go in first and the caller's
     * params override any equal key.
     */
    public interface ParamsProvider {
        void fillCommonParams(Map<String, String> params);
    }

    private static ParamsProvider paramsProvider;
    private static ExecutorService executor;

    public static void setParamsProvider(ParamsProvider provider) {
        paramsProvider = provider;
    }

    /**
     * Creates the pool lazily on first use; later calls keep the existing pool.
     */
    public static void init() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4);
        }
    }

    public static void get(String url, Map<String, String> params, BaseHandler handler) {
        send("GET", url, params, null, handler);
    }

    public static void post(String url, Map<String, String> params, BaseHandler handler) {
        send("POST", url, params, null, handler);
    }

    /**
     * Posts the bytes as the request body; the params go in the query.
     */
    public static void upload(String url, Map<String, String> params, byte[] body, BaseHandler handler) {
        send("POST", url, params, body, handler);
    }

    private static void send(final String method, final String url, Map<String, String> params,
                             final byte[] body, final BaseHandler handler) {
        final Map<String, String> all = new HashMap<>();
        if (paramsProvider != null) {
            paramsProvider.fillCommonParams(all);
        }
        if (params != null) {
            all.putAll(params);
        }
        // onStart runs on the caller's thread before the switch is checked; when requests are off,
        // finish also runs right here, synchronously, before send returns.
        handler.onStart();
        if (!HttpManager.getInstance().isEnabled()) {
            finish(url, handler, null, new FailedResult(FailedResult.CODE_DISABLED, "网络请求已关闭"));
            return;
        }
        init();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String data = null;
                FailedResult failure = null;
                try {
                    // Any exception is reported as CODE_NETWORK: a timeout, an HTTP error status
                    // thrown from getInputStream, or an answer that is not JSON.
                    JSONObject answer = JSON.parseObject(execute(method, url, encode(all), body));
                    if (answer.getIntValue("code") == 0) {
                        // The data value comes back as its JSON text, or as null when the key is
                        // absent, for the handler to parse.
                        data = answer.getString("data");
                    } else {
                        failure = new FailedResult(answer.getIntValue("code"), answer.getString("msg"));
                    }
                } catch (Exception e) {
                    failure = new FailedResult(FailedResult.CODE_NETWORK, "网络异常，请稍后重试");
                }
                final String result = data;
                final FailedResult error = failure;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finish(url, handler, result, error);
                    }
                });
            }
        });
    }

    private static void finish(String url, BaseHandler handler, String data, FailedResult error) {
        if (error == null) {
            // A JSONException thrown while the handler parses data becomes a CODE_DATA failure, so
            // the failure callbacks run instead of the exception escaping.
            try {
                handler.onResponse(data);
            } catch (com.alibaba.fastjson.JSONException e) {
                error = new FailedResult(FailedResult.CODE_DATA, "数据异常");
            }
        }
        if (error != null) {
            if (HttpConfig.responseHandler != null) {
                HttpConfig.responseHandler.onFailure(url, error);
            }
            handler.failed(error);
        }
        handler.onFinish();
    }

    /**
     * Null values are dropped, and keys and values are URL-encoded as UTF-8, so q mapped to "a b"
     * becomes q=a+b; pairs are joined by & in the map's iteration order.
     */
    private static String encode(Map<String, String> params) throws java.io.UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    private static String execute(String method, String url, String query, byte[] body) throws Exception {
        // A POST without a body sends the query as a form body. GET and upload put it in the URL,
        // joined with & when the URL already has a query: a URL ending in ?page=1 plus a=2 ends in
        // ?page=1&a=2.
        boolean form = "POST".equals(method) && body == null;
        String target = form || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod(method);
        if ("POST".equals(method)) {
            byte[] payload = form ? query.getBytes("UTF-8") : body;
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", form
                    ? "application/x-www-form-urlencoded; charset=utf-8" : "application/octet-stream");
            OutputStream out = connection.getOutputStream();
            out.write(payload);
            out.close();
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        return bytes.toString("UTF-8");
    }
}
