/*
 * Eagerly created singleton. registIg routes push SDK callbacks to the given intent service, while
 * registerApp and registerPushListener store what the two entry points need. onClientId posts the
 * id as a form request, and onMessage parses a payload for the listener; each does nothing until
 * its collaborator is set.
 */
package platform.push;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;

import java.util.HashMap;

import platform.http.HttpClient;
import platform.http.handler.ResponseHandler;

/**
 * Joins the push service to the app: reports the push client id to the app's server and hands each message
 * (JSON with title, content and schema) to the registered listener.
 */
public class SvenPush {
    public interface PushListener {
        void onMessage(Context context, String title, String content, String schema);
    }

    public static int iconResourceId;

    private static final SvenPush instance = new SvenPush();
    private InfoProvider.IInfoProviderInterface infoProvider;
    private PushListener listener;

    public static SvenPush getInstance() {
        return instance;
    }

    public void registerApp(Context context, InfoProvider.IInfoProviderInterface provider) {
        this.infoProvider = provider;
    }

    public void registerPushListener(PushListener listener) {
        this.listener = listener;
    }

    public void registIg(Context context, Class<? extends GTIntentService> serviceClass) {
        PushManager.getInstance().registerPushIntentService(context, serviceClass);
    }

    public void onClientId(Context context, String clientId) {
        if (infoProvider == null) {
            return;
        }
        // client_id is put into the very map that getCommonInfo returns, alongside the common
        // keys.
        HashMap<String, String> params = infoProvider.getCommonInfo();
        params.put("client_id", clientId);
        // The path is appended straight after the port, so it must start with a slash.
        String url = "http://" + infoProvider.getHost() + ":" + infoProvider.getPort() + infoProvider.getPath();
        // The answer is ignored; a failure reaches only the global hook, if one is set.
        HttpClient.post(url, params, new ResponseHandler() {
            @Override
            public void onSuccess() {
            }
        });
    }

    public void onMessage(Context context, byte[] payload) {
        if (listener == null || payload == null) {
            return;
        }
        // Decoded as UTF-8; a missing key gives null, and text that is not a JSON object makes the
        // parse throw.
        JSONObject message = JSON.parseObject(new String(payload, java.nio.charset.Charset.forName("UTF-8")));
        listener.onMessage(context, message.getString("title"), message.getString("content"),
                message.getString("schema"));
    }
}
