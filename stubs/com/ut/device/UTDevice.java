package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Stand-in for the usage-tracking SDK's UTDevice: the device id (utdid), a random id made once per install and kept in the app's preferences. */
public class UTDevice {
    private static volatile String utdid;

    public static String getUtdid(Context context) {
        if (utdid == null && context != null) {
            synchronized (UTDevice.class) {
                if (utdid == null) {
                    SharedPreferences prefs = context.getApplicationContext()
                            .getSharedPreferences("ut_device", Context.MODE_PRIVATE);
                    String id = prefs.getString("utdid", null);
                    if (id == null) {
                        id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                        prefs.edit().putString("utdid", id).apply();
                    }
                    utdid = id;
                }
            }
        }
        return utdid;
    }

    /** Collection delay of device data; nothing is collected here. */
    public static void setCollectDelayTime(long millis) {
    }
}
