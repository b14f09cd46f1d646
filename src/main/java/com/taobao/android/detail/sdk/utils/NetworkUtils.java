/*
 * Classifies the device's current network connection from the active NetworkInfo reported by
 * ConnectivityManager. getConnectType needs a Context and, by Android rules, the
 * ACCESS_NETWORK_STATE permission.
 */
package com.taobao.android.detail.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public enum ConnectType{
        CONNECT_TYPE_WIFI,
        CONNECT_TYPE_MOBILE,
        CONNECT_TYPE_OTHER,
        CONNECT_TYPE_DISCONNECT
    }

    public enum MobileNetworkType{
        MOBILE_NETWORK_TYPE_2G,
        MOBILE_NETWORK_TYPE_3G,
        MOBILE_NETWORK_TYPE_4G,
        MOBILE_NETWORK_TYPE_UNKNOWN
    }

    public static ConnectType getConnectType(Context context) {
        // Stays DISCONNECT when there is no active network or it is not connected.
        ConnectType type = ConnectType.CONNECT_TYPE_DISCONNECT;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    type = ConnectType.CONNECT_TYPE_WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    type = ConnectType.CONNECT_TYPE_MOBILE;
                    break;
                // Any other connected type, such as ethernet, is reported as OTHER.
                default:
                    type = ConnectType.CONNECT_TYPE_OTHER;
                    break;
            }
        }
        return type;
    }

}
