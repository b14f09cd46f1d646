package com.ali.user.mobile.info;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

import java.util.UUID;

/**
 * Stand-in for the sign-in SDK's AppInfo: the device token (umid) for sign-in, here a random id
 * made once per install and kept in the app's preferences ("" before sign-in is set up).
 */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public interface UmidTokenCallback {
        void onResult(String umidToken);
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public synchronized String getUmidToken() {
        Context context = DataProviderFactory.getApplicationContext();
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("aliuser_appinfo", Context.MODE_PRIVATE);
        String token = prefs.getString("umid", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("umid", token).apply();
        }
        return token;
    }

    public void getUmidToken(UmidTokenCallback callback) {
        if (callback != null) {
            callback.onResult(getUmidToken());
        }
    }
}
