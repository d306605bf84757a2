/*
 * Receives the push SDK's callbacks and forwards each one, unchanged, to the shared SvenPush
 * instance.
 */
package com.prirenix.app000005.common.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.GTTransmitMessage;

import platform.push.SvenPush;

/**
 * Gets the push service's client id and messages and hands them to SvenPush.
 */
public class IgIntentService extends GTIntentService {
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        SvenPush.getInstance().onClientId(context, clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        // Only the message's payload is passed on; the message's other fields go no further.
        SvenPush.getInstance().onMessage(context, message.getPayload());
    }
}
