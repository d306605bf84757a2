/* Stand-in for the Getui push SDK: no push server, so a run or a test delivers the client id and messages. Not the vendor's code. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private Context context;
    private Class<?> userServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private String clientId;
    private int messageCount;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        this.context = context;
        this.userServiceClass = userServiceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.context = context;
        this.intentServiceClass = serviceClass;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public void deliverClientId(String clientId) {
        this.clientId = clientId;
        GTIntentService service = createService();
        if (service != null) {
            service.onReceiveClientId(context, clientId);
        }
    }

    public void deliverMessage(byte[] payload) {
        GTIntentService service = createService();
        if (service != null) {
            messageCount++;
            service.onReceiveMessageData(context, new GTTransmitMessage(payload, String.valueOf(messageCount)));
        }
    }

    /**
     * Each delivery builds a fresh service with newInstance, so the system never starts it and it
     * gets no onCreate; with no registered class the delivery is dropped.
     */
    private GTIntentService createService() {
        if (intentServiceClass == null) {
            return null;
        }
        try {
            return intentServiceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
