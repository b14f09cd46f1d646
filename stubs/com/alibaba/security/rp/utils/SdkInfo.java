/** Stand-in for the identity-verification SDK's SdkInfo: what the SDK tells the verification page about itself and the device. The SDK names and versions belong to the real SDK and are not set here, so the page is told there is no SDK info; collect() gathers the device fields. */
package com.alibaba.security.rp.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class SdkInfo {
    private static final SdkInfo INSTANCE = new SdkInfo();

    public String rpSdkName;
    public String rpSdkVersion;
    public String livenessSdkName;
    public String livenessSdkVersion;
    public String faceSdkName;
    public String faceSdkVersion;
    private final Map<String, String> info = new HashMap<>();

    public static SdkInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void collect() {
        info.put("deviceModel", Build.MODEL);
        info.put("deviceBrand", Build.BRAND);
        info.put("osName", "Android");
        info.put("osVersion", Build.VERSION.RELEASE);
    }

    public synchronized Map<String, String> toMap() {
        return new HashMap<>(info);
    }
}
