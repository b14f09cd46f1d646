/*
 * Connection callback for the remote liveness service: once connected, it copies the service's
 * version into both the liveness and face SDK fields of the SdkInfo singleton, then sends the
 * device-info report and disconnects.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import android.util.Log;

import com.alibaba.security.rp.scanface.RpCallback;
import com.alibaba.security.rp.utils.ILivenessServiceConnCallback;
import com.alibaba.security.rp.utils.LivenessServiceConnector;
import com.alibaba.security.rp.utils.SdkInfo;

/**
 * 获取liveness SDK版本的callback。
 */
final class VersionFetchCallback implements ILivenessServiceConnCallback {

    final LivenessServiceConnector connector;
    final String inputJson;
    final RpCallback callback;

    VersionFetchCallback(final LivenessServiceConnector connector, final String inputJson, final RpCallback callback) {
        this.connector = connector;
        this.inputJson = inputJson;
        this.callback = callback;
    }

    @Override
    public void onConnection() {
        Log.i("GetDeviceInfoService", "liveness Service onConnection,try get liveness version.");
        // getVersion is called once for each field; if the second call throws, the liveness fields
        // stay set, and the report still goes out either way.
        try {
            SdkInfo.getInstance().livenessSdkVersion = connector.getAuthAidlService().getVersion();
            SdkInfo.getInstance().livenessSdkName = "Alibaba";
            SdkInfo.getInstance().faceSdkName = "Alibaba";
            SdkInfo.getInstance().faceSdkVersion = connector.getAuthAidlService().getVersion();
        } catch (Exception e) {
            Log.e("GetDeviceInfoService", "liveness aidl Service getVersion exception!");
            Log.e("GetDeviceInfoService", e.toString());
        }

        // The report is sent whether or not the version lookup worked, and the connector is
        // released only after reportDeviceInfo returns.
        DeviceInfoFetcher.reportDeviceInfo(inputJson, callback);
        connector.disConnectService();
    }

    @Override
    public void onDisConnection() {
        // Only logs; a disconnect does not send a report.
        Log.i("GetDeviceInfoService", "liveness Service onDisConnection");

    }
}
