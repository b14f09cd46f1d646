/** Stand-in for the network SDK's NetworkStatusHelper: the device's connection kind and state, read from ConnectivityManager (h() and m() are getStatus() and isConnected() under their short names). */
package anet.channel.status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import anetwork.channel.http.NetworkSdkSetting;

public class NetworkStatusHelper {

    public enum NetworkStatus {
        NONE("NONE"),
        NO("NO"),
        G2("2G"),
        G3("3G"),
        G4("4G"),
        G5("5G"),
        WIFI("WIFI");

        private final String type;

        NetworkStatus(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork() {
        Context context = NetworkSdkSetting.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public static NetworkStatus getStatus() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return NetworkSdkSetting.getContext() == null ? NetworkStatus.NONE : NetworkStatus.NO;
        }
        if (!info.isConnected()) {
            return NetworkStatus.NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkStatus.WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkStatus.G2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkStatus.G4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkStatus.G5;
            default:
                return NetworkStatus.G3;
        }
    }

    public static NetworkStatus h() {
        return getStatus();
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean m() {
        return isConnected();
    }
}
