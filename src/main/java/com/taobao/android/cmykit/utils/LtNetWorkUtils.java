/*
 * Maps the system's active network onto a small ConnectType enum by querying ConnectivityManager
 * on each call; nothing is cached between calls, so every result reflects the connection at that
 * moment.
 */
package com.taobao.android.cmykit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class LtNetWorkUtils {
    private static boolean firstRead = true;
    private static boolean lowNetworkMode = false;

    public enum MobileNetworkType {
        MOBILE_NETWORK_TYPE_2G, MOBILE_NETWORK_TYPE_3G,
        MOBILE_NETWORK_TYPE_4G, MOBILE_NETWORK_TYPE_UNKNOWN
    }

    public enum ConnectType {
        CONNECT_TYPE_WIFI, CONNECT_TYPE_MOBILE,
        CONNECT_TYPE_OTHER, CONNECT_TYPE_DISCONNECT
    }

    /**
     * Never returns null: no active network, or one that is not connected, gives
     * CONNECT_TYPE_DISCONNECT, and any connected type other than Wi-Fi or mobile (for example
     * ethernet) becomes CONNECT_TYPE_OTHER.
     */
    public static ConnectType getConnectType(Context context) {
        ConnectType result = null;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    result = ConnectType.CONNECT_TYPE_WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    result = ConnectType.CONNECT_TYPE_MOBILE;
                    break;
                default:
                    result = ConnectType.CONNECT_TYPE_OTHER;
                    break;
            }
        } else {
            result = ConnectType.CONNECT_TYPE_DISCONNECT;
        }
        return result;
    }
}
