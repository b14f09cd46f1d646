package com.alibaba.ariver.kernel.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the mini-app runtime's network helper: the kind of the active network ("WIFI",
 * "MOBILE", another type's name in capitals, or "NONE" without one).
 */
public class NetworkUtil {

    public static String getDetailNetworkType(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName() == null ? "NONE" : info.getTypeName().toUpperCase();
    }
}
