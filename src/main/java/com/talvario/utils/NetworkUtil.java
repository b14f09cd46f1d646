/*
 * Reads the active network from the connectivity service and reports whether it is connected and,
 * as a short lower-case label, what kind it is. getNetworkType uses the application from
 * AppGlobals.
 */
package com.talvario.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvario.appinfo.AppGlobals;

/**
 * The device's network state.
 */
public class NetworkUtil {

    public static final String TYPE_NONE = "none";
    public static final String TYPE_WIFI = "wifi";
    public static final String TYPE_MOBILE = "mobile";

    public static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** True when a network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", another connected network's type name in lower case, or "none". */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork(AppGlobals.getApplication());
        // An active network that is not connected, such as one still connecting, counts as none.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE;
        }
        // Other types keep their platform name, so a type name ETHERNET becomes ethernet; a null
        // name becomes the text null.
        return String.valueOf(info.getTypeName()).toLowerCase();
    }
}
