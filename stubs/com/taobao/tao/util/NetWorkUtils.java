/** Stand-in for the host app framework's NetWorkUtils: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    /** The kind of the active network, read from the connectivity service; never null. */
    public static ConnectType getConnectType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectType.CONNECT_TYPE_DISCONNECT;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return ConnectType.CONNECT_TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return ConnectType.CONNECT_TYPE_MOBILE;
            default:
                return ConnectType.CONNECT_TYPE_OTHER;
        }
    }

    public static <T> T getMobileNetworkType(android.app.Application a0) { return null; }

    public enum ConnectType {
        CONNECT_TYPE_WIFI, CONNECT_TYPE_MOBILE, CONNECT_TYPE_OTHER, CONNECT_TYPE_DISCONNECT
    }

    public static class MobileNetworkType {

    }
}
