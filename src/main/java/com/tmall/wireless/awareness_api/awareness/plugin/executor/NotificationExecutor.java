/*
 * Posts a system notification from a rule executor's JSON payload: execute reads the title,
 * content and url, fetches the notification manager on first use, and then calls showNotification.
 * showNotification builds a view intent limited to this app's own package, wraps it in a
 * PendingIntent and posts the notification. The inherited mContext must be set before execute
 * runs.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.executor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.v4.app.NotificationCompat;

import com.taobao.ihomed.R;
import com.tmall.awareness_sdk.rule.AbsExecutor;
import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;

import java.util.Random;

/**
 * 展示通知栏消息
 */
@Keep
public class NotificationExecutor extends AbsExecutor {

    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_URL = "url";

    protected Random notificationRandom = new Random();
    protected final int RANDOM_MAX = 1000000;
    private NotificationManager mNotificationManager;

    @Override
    public boolean execute(ExecutorInfo executorParam) {
        // Returns false without posting anything when either the parameter or its JSON is null.
        if (null == executorParam || null == executorParam.businessJsonData) {
            return false;
        }
        String title = executorParam.businessJsonData.optString(KEY_TITLE);
        String msg = executorParam.businessJsonData.optString(KEY_CONTENT);
        String url = executorParam.businessJsonData.optString(KEY_URL);

        // The manager is fetched once and kept in the field for later calls.
        if (null == mNotificationManager) {
            mNotificationManager = (NotificationManager) mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        showNotification(title, msg, url);
        return true;
    }

    private void showNotification(final String title, final String msg, final String url) {

        Intent intentSend = new Intent();
        intentSend.setAction(Intent.ACTION_VIEW);
        // Setting the package means only this app's own activities can handle the url.
        intentSend.setPackage(mContext.getApplicationContext().getApplicationInfo().packageName);
        intentSend.setData(Uri.parse(url));

        // nextInt gives 0 to 999999, so adding 999900 gives codes from 999900 to 1999899. Each
        // notification therefore usually gets its own PendingIntent instead of FLAG_UPDATE_CURRENT
        // overwriting an earlier one.
        int requestCode = notificationRandom.nextInt(RANDOM_MAX) + RANDOM_MAX - 100;
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext.getApplicationContext(), requestCode, intentSend, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(title).setContentText(msg)
                .setTicker(msg).setWhen(System.currentTimeMillis()).setOngoing(false).setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.tao_mag_icon);

        // If the drawable is not a BitmapDrawable, the cast throws and is caught here. The
        // notification is still posted, just without a large icon.
        try {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.tao_mag_icon);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            builder.setLargeIcon(bitmap);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // The id comes from the content text, so a later message with the same text replaces the
        // earlier notification.
        mNotificationManager.notify(msg.hashCode(), builder.build());
    }
}
