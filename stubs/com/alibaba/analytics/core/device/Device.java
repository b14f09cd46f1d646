package com.alibaba.analytics.core.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/** Stand-in for the usage-tracking SDK's Device: facts about this device read from the system. */
public class Device {
    private String resolution;
    private String language;
    private String brand;
    private String deviceModel;
    private String osVersion;

    public static Device getDevice(Context context) {
        Device d = new Device();
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            d.resolution = dm.heightPixels + "*" + dm.widthPixels;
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
}
