/*
 * A bare Service whose onBind returns null, so no client can bind to it.
 */
package com.prirenix.app000005.common.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service's own process entry; the push SDK runs in it.
 */
public class IgPushUserService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
