package com.taobao.login4android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Stand-in for the sign-in SDK's LoginBroadcastHelper: registers receivers for the sign-in
 * broadcasts and sends them, inside the app (local broadcasts, action = LoginAction name; each is
 * also sent to this package's context-registered receivers).
 */
public class LoginBroadcastHelper {

    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        for (LoginAction action : LoginAction.values()) {
            filter.addAction(action.name());
        }
        registerLoginReceiver(context, receiver, filter);
    }

    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
    }

    public static void unregisterLoginReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
    }

    /** Sends one sign-in broadcast; extras (may be null) go into the intent. */
    public static void sendLoginBroadcast(Context context, LoginAction action, Bundle extras) {
        if (context == null || action == null) {
            return;
        }
        Intent intent = new Intent(action.name());
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
        // Receivers that the app registers on its context (the adapter SDK's login receiver) get it
        // too, as a broadcast kept inside this package.
        Intent appIntent = new Intent(intent).setPackage(context.getPackageName());
        context.getApplicationContext().sendBroadcast(appIntent);
    }
}
