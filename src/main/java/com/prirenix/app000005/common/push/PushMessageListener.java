/*
 * Turns each push message into a system notification. The tap intent to SplashActivity is built
 * first. When a schema is given, it carries the schema as a query parameter of the app's open
 * link. A time-derived id keeps each notification and its PendingIntent apart. On API 26 and above
 * a channel is created before the builder is made for it, and an empty title falls back to the app
 * name.
 */
package com.prirenix.app000005.common.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.prirenix.app000005.SplashActivity;

import platform.push.R;
import platform.push.SvenPush;

/**
 * Shows each push message as a notification; a tap opens the app with the message's schema.
 */
public class PushMessageListener implements SvenPush.PushListener {
    /**
     * Used both to create the channel and to build the notification, so the two always match.
     */
    private static final String CHANNEL_ID = "push";

    @Override
    public void onMessage(Context context, String title, String content, String schema) {
        Intent intent = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a schema the tap just opens SplashActivity, with no action or data.
        if (!TextUtils.isEmpty(schema)) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("wandu://open").buildUpon().appendQueryParameter("schema", schema).build());
        }
        // Masking with 0x7fffffff clears the sign bit, so the id is never negative. The same id is
        // the PendingIntent request code, so with FLAG_UPDATE_CURRENT a new message does not
        // overwrite the tap intent of an earlier one.
        int id = (int) (System.currentTimeMillis() & 0x7fffffff);
        PendingIntent tap = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.icon_push_default)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), SvenPush.iconResourceId))
                .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentText(content)
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
