package com.alibaba.analytics.core.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/** Stand-in for the usage-tracking SDK's Device: facts about this device read from the system. */
public class Device {
    private String resolution;
    private String language;
    private String brand;
    private String deviceModel;
    private String osVersion;
    private String carrier;

    public static Device getDevice(Context context) {
        Device d = new Device();
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            d.resolution = dm.heightPixels + "*" + dm.widthPixels;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            d.carrier = tm != null ? tm.getNetworkOperatorName() : null;
        }
        Locale locale = Locale.getDefault();
        d.language = locale.getLanguage();
        d.brand = Build.BRAND;
        d.deviceModel = Build.MODEL;
        d.osVersion = Build.VERSION.RELEASE;
        return d;
    }

    public String getResolution() {
        return resolution;
    }

    public String getLanguage() {
        return language;
    }

    public String getBrand() {
        return brand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /** The network operator's name, or null where there is no telephony. */
    public String getCarrier() {
        return carrier;
    }
}
