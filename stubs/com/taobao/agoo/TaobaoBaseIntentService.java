package com.taobao.agoo;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push SDK's TaobaoBaseIntentService: the app's push message service. An intent
 * with the extra "command" = "message" (or with a "body"), "error", "registered" or "unregistered"
 * reaches the matching method; the message's id and body are its extras "id" and "body".
 */
public abstract class TaobaoBaseIntentService extends IntentService {

    public TaobaoBaseIntentService() {
        super("TaobaoBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String command = intent.getStringExtra("command");
        String value = intent.getStringExtra("value");
        if ("error".equals(command)) {
            onError(this, value);
        } else if ("registered".equals(command)) {
            onRegistered(this, value);
        } else if ("unregistered".equals(command)) {
            onUnregistered(this, value);
        } else if ("message".equals(command) || intent.hasExtra("body")) {
            onMessage(this, intent);
        }
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);
}
