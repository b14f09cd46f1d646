/*
 * Handles the broadcasts that posted notifications fire when tapped or swiped away, matched by the
 * action strings PushUtils sets. The work runs on an IO thread: a tap passes the message to
 * PushCenter.onMessageOpened and reports the click with TaobaoRegister, while a dismissal is only
 * reported. Other actions do nothing.
 */
package com.valrinor.android.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrinor.android.push.PushCenter;
import com.talvario.rxpack.RxSchedulers;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.tao.log.TLog;

public class NotificationClickReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationClickReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        TLog.logd(TAG, "onReceive", "messageBody", intent.toString());
        // The runnable captures the intent and context, so the extras are read on the IO thread
        // rather than in onReceive.
        RxSchedulers.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                String action = intent.getAction();
                String messageId = intent.getStringExtra("message_id");
                String messageBody = intent.getStringExtra("body");
                if ("notification_clicked".equals(action)) {
                    PushCenter.onMessageOpened(context, messageId, messageBody);
                    TLog.logd(TAG, "clicked", "messageBody", messageBody);
                    TaobaoRegister.clickMessage(context, messageId, null);
                } else if ("notification_dismiss".equals(action)) {
                    TLog.logd(TAG, "dismiss", "messageBody", messageBody);
                    TaobaoRegister.dismissMessage(context, messageId, null);
                }
            }
        });
    }

}
