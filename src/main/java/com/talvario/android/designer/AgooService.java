/*
 * Receives push events through the Agoo intent service. Each incoming message's id and body extras
 * are logged and then rebroadcast as an explicit intent to CustomAppNotificationReceive, which
 * builds the visible notification. The error, registration and unregistration callbacks only log
 * the string they are given.
 */
package com.talvario.android.designer;

import android.content.Context;
import android.content.Intent;

import com.taobao.accs.utl.ALog;
import com.taobao.agoo.TaobaoBaseIntentService;
import com.taobao.tao.log.TLog;

public class AgooService extends TaobaoBaseIntentService {

    private void broadcastMessage(String message, String messageId) {
        // The explicit component target delivers the broadcast only to
        // CustomAppNotificationReceive. It uses that receiver's own extra keys so the receiver can
        // read the values back.
        Intent intent = new Intent(this, CustomAppNotificationReceive.class);
        intent.putExtra(CustomAppNotificationReceive.MESSAGE, message);
        intent.putExtra(CustomAppNotificationReceive.MESSAGE_ID, messageId);
        sendBroadcast(intent);
    }

    @Override
    protected void onError(Context context, String s) {
        ALog.i("DEMO.AgooReceiveService", "onError", "errorId", s);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        String messageId = intent.getStringExtra("id");
        // The body text becomes the message extra that the receiver parses as JSON.
        String messageBody = intent.getStringExtra("body");
        TLog.logd("DEMO.AgooReceiveService", "onMessage", "messageId", messageId, "message", messageBody);
        broadcastMessage(messageBody, messageId);
    }

    @Override
    protected void onRegistered(Context context, String s) {
        ALog.i("DEMO.AgooReceiveService", "onError", "registrationId", s);
    }

    @Override
    protected void onUnregistered(Context context, String s) {
        ALog.i("DEMO.AgooReceiveService", "onError", "registrationId", s);
    }

}
