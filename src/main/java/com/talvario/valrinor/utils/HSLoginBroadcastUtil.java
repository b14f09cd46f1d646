/*
 * Each public sender passes one action constant to send. send wraps it in an Intent with no extras
 * and hands it to the LocalBroadcastManager of the application context.
 */
package com.talvario.valrinor.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.appinfo.AppGlobals;

/**
 * Sends the in-process login broadcasts that HSLogin registers HSLoginReceiver for.
 */
public class HSLoginBroadcastUtil {
    /**
     * Receivers are matched by these exact action strings and get no other data.
     */
    public static final String ACTION_LOGIN_SUCCEED = "hs_login_succeed";
    public static final String ACTION_LOGIN_FAILED = "hs_login_failed";
    public static final String ACTION_LOGOUT = "hs_login_logout";

    public static void sendLoginSucceedBroadcast() {
        send(ACTION_LOGIN_SUCCEED);
    }

    public static void sendLogoutBroadcast() {
        send(ACTION_LOGOUT);
    }

    private static void send(String action) {
        // getInstance is given the application context, so every caller uses the same manager.
        LocalBroadcastManager.getInstance(AppGlobals.getApplication()).sendBroadcast(new Intent(action));
    }
}
