package com.alibaba.ariver.tracedebug.bean;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app trace debugger's device info sent to the debugging server: the
 * device's model and system (filled by getDeviceInfo), and the app, client and start times that
 * the debugger sets.
 */
public class DeviceInfo {

    private final JSONObject info = new JSONObject();

    public static DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.info.put("devModel", Build.MODEL);
        deviceInfo.info.put("devBrand", Build.BRAND);
        deviceInfo.info.put("osVersion", Build.VERSION.RELEASE);
        return deviceInfo;
    }

    public void setAppId(String appId) {
        info.put("appId", appId);
    }

    public void setAppName(String appName) {
        info.put("appName", appName);
    }

    public void setAppVersion(String appVersion) {
        info.put("appVersion", appVersion);
    }

    public void setAppHome(String appHome) {
        info.put("appHome", appHome);
    }

    public void setPackageSize(String packageSize) {
        info.put("packageSize", packageSize);
    }

    public void setStartTime(long startTime) {
        info.put("startTime", startTime);
    }

    public void setBaseTime(long baseTime) {
        info.put("baseTime", baseTime);
    }

    public void setConfigPageNum(int configPageNum) {
        info.put("configPageNum", configPageNum);
    }

    public void setDevNetworkType(String devNetworkType) {
        info.put("devNetworkType", devNetworkType);
    }

    public void setAppxVersion(String appxVersion) {
        info.put("appxVersion", appxVersion);
    }

    public void setClientName(String clientName) {
        info.put("clientName", clientName);
    }

    public void setClientVersion(String clientVersion) {
        info.put("clientVersion", clientVersion);
    }

    public JSONObject toJSONObject() {
        return info;
    }

    @Override
    public String toString() {
        return info.toJSONString();
    }
}
