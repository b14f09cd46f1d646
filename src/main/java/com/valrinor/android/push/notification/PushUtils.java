/*
 * Posts one system notification per call, each with a fresh id from a shared atomic counter.
 * Tapping or dismissing it sends a broadcast to NotificationClickReceiver with the message id and
 * body, and the action string tells the two apart. On Android O and later the notification goes
 * through a high-importance channel created on the spot. On older versions a compat builder is
 * used, and a stored preference decides whether sound plays.
 */
package com.valrinor.android.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.app.NotificationCompat;

import com.valrinor.android.push.R;
import com.talvario.base.KV;

public class PushUtils {
    /**
     * Seeded with the current time in seconds, so ids from a new process run are unlikely to clash
     * with ones still shown from an earlier run. For example, a seed of 1000 gives the first
     * notification id 1001, and incrementAndGet keeps ids distinct across threads.
     */
    private static final AtomicInteger sNextNotificationId =
        new AtomicInteger((int) (System.currentTimeMillis() / 1000L));

    public static void sendNotification(Context context, String message, String messageId,
        String title, String text, Bitmap bitmap) {
        int notificationId = sNextNotificationId.incrementAndGet();

        Intent onClickIntent = new Intent(context, NotificationClickReceiver.class);
        onClickIntent.setAction("notification_clicked");
        onClickIntent.putExtra("message_id", messageId);
        onClickIntent.putExtra("body", message);
        // The request code is the notification id, so each notification gets its own
        // PendingIntent. Without it, FLAG_UPDATE_CURRENT would overwrite the extras of an earlier
        // notification's intent.
        PendingIntent pendingIntent =
            PendingIntent.getBroadcast(context, notificationId, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent onDismissIntent = new Intent(context, NotificationClickReceiver.class);
        onDismissIntent.setAction("notification_dismiss");
        onDismissIntent.putExtra("message_id", messageId);
        onDismissIntent.putExtra("body", message);
        // This uses the same request code as the click intent, but its different action keeps the
        // two PendingIntents apart. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, notificationId, onDismissIntent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "app";
            NotificationChannel channel =
                new NotificationChannel(channelId, "app", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("新消息提醒");
            // Calling this on every notification is allowed, and an existing channel with this id
            // keeps the importance it was first created with.
            mNotificationManager.createNotificationChannel(channel);
            Notification.Builder builder =
                new Notification.Builder(context, channelId).setSmallIcon(R.drawable.hs_push_icon)
                    .setContentTitle(title).setContentText(text).setTicker(title)
                    .setContentIntent(pendingIntent).setDeleteIntent(deleteIntent)
                    .setFullScreenIntent(pendingIntent, true).setAutoCancel(true);
            if (null != bitmap) {
                builder.setLargeIcon(bitmap);
            }
            mNotificationManager.notify(notificationId, builder.build());
        } else {
            NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "app").setSmallIcon(R.drawable.hs_push_icon)
                    .setContentTitle(title).setTicker(title).setContentText(text)
                    .setContentIntent(pendingIntent).setDeleteIntent(deleteIntent)
                    .setFullScreenIntent(pendingIntent, true).setAutoCancel(true);
            // Sound defaults to on when the preference was never stored; when it is off, only the
            // default lights are kept.
            boolean soundOn = KV.getDefault().getBoolean("notification_sound_flag", true);
            if (!soundOn) {
                builder.setSound(null);
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
            } else {
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
            if (null != bitmap) {
                builder.setLargeIcon(bitmap);
            }
            mNotificationManager.notify(notificationId, builder.build());
        }
    }
}
