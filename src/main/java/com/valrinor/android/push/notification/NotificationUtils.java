/*
 * Logs the message id and body, then hands every argument unchanged to PushUtils.sendNotification,
 * which builds and posts the notification.
 */
package com.valrinor.android.push.notification;

import android.content.Context;
import android.graphics.Bitmap;

import com.taobao.tao.log.TLog;

public class NotificationUtils {
    private static final String TAG = "NotificationUtils";

    public static void sendNotification(Context context, String message, String messageId,
        String title, String text, Bitmap bitmap) {
        TLog.logd(TAG, "sendNotification messageId" + messageId + " message" + message);
        PushUtils.sendNotification(context, message, messageId, title, text, bitmap);
    }
}
