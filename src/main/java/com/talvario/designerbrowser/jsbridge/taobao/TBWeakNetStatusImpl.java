/*
 * Answers getStatus with the active network's transport and whether the connection is weak. Both
 * are read from ConnectivityManager's capabilities for the active network. Any other action
 * returns false.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

/**
 * 实现TB的WindVane中的TBWeakNetStatus插件: tells the page how the device is connected.
 */
public class TBWeakNetStatusImpl extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        if ("getStatus".equals(action)) {
            getStatus(callback);
            return true;
        }
        return false;
    }

    /**
     * type is wifi, mobile, other or none; weak is true with no connection or one that is not validated.
     */
    private void getStatus(WVCallBackContext callback) {
        // These defaults stand for no connection. If the manager, the active network or its
        // capabilities are missing, or a lookup throws, the page gets type none and weak true.
        String type = "none";
        boolean weak = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps != null) {
                // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular counts as
                // wifi. Ethernet, for example, gives other.
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    type = "wifi";
                } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    type = "mobile";
                } else {
                    type = "other";
                }
                // Validated means the system's connectivity check passed. For example, Wi-Fi
                // behind an unaccepted captive portal gives type wifi and weak true.
                weak = !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WVResult result = new WVResult();
        result.addData("type", type);
        result.addData("weak", weak);
        callback.success(result);
    }
}
