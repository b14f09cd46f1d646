package com.taobao.android.cmykit.lightvideo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taobao.tao.Globals;

/** Stand-in for the light video kit's helpers: empty-text check and the current network kind ("WIFI", "MOBILE", "NONE"). */
public class LightUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String getNetWorkState() {
        ConnectivityManager manager = (ConnectivityManager) Globals.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
