/*
 * Classifies the current connection, using the ConnectivityManager active network, as Wi-Fi,
 * mobile, other or disconnected.
 */
package com.taobao.homeai.foundation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class LtNetWorkUtils {

    public enum ConnectType {
        CONNECT_TYPE_WIFI,
        CONNECT_TYPE_MOBILE,
        CONNECT_TYPE_OTHER,
        CONNECT_TYPE_DISCONNECT
    }

    public enum MobileNetworkType {
        MOBILE_NETWORK_TYPE_2G,
        MOBILE_NETWORK_TYPE_3G,
        MOBILE_NETWORK_TYPE_4G,
        MOBILE_NETWORK_TYPE_UNKNOWN
    }

    private static boolean firstRead = true;
    private static boolean lowNetworkMode = false;

    public static ConnectType getConnectType(Context context) {
        // The result stays disconnected when there is no active network or it is not connected
        // yet, for example while a link is still connecting.
        ConnectType connectType = ConnectType.CONNECT_TYPE_DISCONNECT;
        // The context must be non-null; only the connectivity system service is read from it.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                (Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            switch (activeNetInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    connectType = ConnectType.CONNECT_TYPE_WIFI;
                    break;

                case ConnectivityManager.TYPE_MOBILE:
                    connectType = ConnectType.CONNECT_TYPE_MOBILE;
                    break;

                // Any other transport, such as ethernet or Bluetooth, is reported as other.
                default:
                    connectType = ConnectType.CONNECT_TYPE_OTHER;
                    break;
            }
        }

        return connectType;
    }
}
