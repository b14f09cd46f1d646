/*
 * Shows a system notification built from the title, content and url fields of the rule's business
 * JSON. Tapping it opens the url with an ACTION_VIEW intent limited to this app's package. The
 * NotificationManager is looked up on the first execute and kept for later calls, so
 * showNotification depends on execute having set it. SentryBroadcastReceiver creates this executor
 * directly when a configured beacon is seen.
 */
package com.tmall.awareness_sdk.plugin.executor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.tmall.awareness_sdk.rule.AbsExecutor;
import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;

import java.util.Random;

@Keep
public class NotificationExecutor extends AbsExecutor {

    private static final String TAG = "NotificationExecutor";

    /**
     * 推送标题 String
     */
    private static final String KEY_TITLE = "title";

    /**
     * 推送内容 String
     */
    private static final String KEY_CONTENT = "content";

    /**
     * 推送链接 Url
     */
    private static final String KEY_URL = "url";

    /** 通知管理器 */
    private NotificationManager mNotificationManager;
    /** 随机数，用来控制发出的推送不会复盖 */
    protected Random notificationRandom = new Random();
    /**
     * The request code ranges from 999900 to 1999899, because nextInt(RANDOM_MAX) returns 0 to
     * 999999.
     */
    protected final int RANDOM_MAX = 1000000;

    @Override
    public boolean execute(ExecutorInfo executorInfo) {
        Log.i(TAG, "execute");
        final boolean result = (executorInfo != null)
                && (executorInfo.businessJsonData != null);
        if (!result) {
            return result;
        }
        // optString never returns null, so a config lacking these fields still produces a
        // notification.
        String title = executorInfo.businessJsonData.optString("title");
        String content = executorInfo.businessJsonData.optString("content");
        String url = executorInfo.businessJsonData.optString("url");
        // Fetched on the first execute and reused by later calls on this instance.
        if(mNotificationManager == null) {
            mNotificationManager = (NotificationManager) mContext.getApplicationContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }

        showNotification(title, content, url);
        return true;
    }

    private void showNotification(String title, String msg, String url) {
        Intent intentSend = new Intent();
        intentSend.setAction(Intent.ACTION_VIEW);

        // 指定包名
        intentSend.setPackage(mContext.getApplicationContext().getApplicationInfo().packageName);
        // url字符串
        intentSend.setData(Uri.parse(url));
        // A random code gives each notification its own PendingIntent, so FLAG_UPDATE_CURRENT does
        // not overwrite an earlier one built from an equal intent; nextInt returning 42 gives
        // 999942.
        int requestCode = 999900 + notificationRandom.nextInt(RANDOM_MAX);
        PendingIntent pendingIntentSend = PendingIntent.getActivity(
                mContext.getApplicationContext(), requestCode,
                intentSend, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        // DEFAULT_ALL asks for the default sound, vibration and lights.
        builder.setContentTitle(title).setContentText(msg)
                .setTicker(msg).setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setContentIntent(pendingIntentSend)
                .setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(android.R.drawable.sym_def_app_icon)
                ;
        // The large icon is best effort: if the drawable is not a BitmapDrawable the cast throws
        // and the notification is posted without it.
        try {
            Drawable d = mContext.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
            BitmapDrawable bd = (BitmapDrawable) d;
            Bitmap bitmap = bd.getBitmap();
            builder.setLargeIcon(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The id comes from the message text, so posting the same content again replaces the
        // earlier notification instead of adding another.
        mNotificationManager.notify(msg.hashCode(), builder.build());



    }



}
