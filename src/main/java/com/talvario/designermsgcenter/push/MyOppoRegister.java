package com.talvario.designermsgcenter.push;

import android.content.Context;

import org.android.agoo.oppo.OppoRegister;

/**
 * OPPO push channel of the message center: registers the app with its OPPO app key and secret.
 */
public class MyOppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        OppoRegister.register(context, appKey, appSecret);
    }
}
