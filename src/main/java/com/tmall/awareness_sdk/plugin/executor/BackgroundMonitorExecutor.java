/*
 * Turns a rule's business JSON into background beacon monitoring. For a beaconFence config it
 * starts a low-power Bluetooth LE scan and broadcasts the config so SentryBroadcastReceiver can
 * store it. The receiver also gets the scan results, through the PendingIntent built by
 * getScanCallbackIntent. Stopping a scan must pass an equal PendingIntent, which is why both scan
 * methods call that helper. Scanning needs API 26 or above, but execute caches the config on any
 * version.
 */
package com.tmall.awareness_sdk.plugin.executor;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Keep;
import android.util.Log;

import com.tmall.awareness_sdk.rule.AbsExecutor;
import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;

@Keep
public class BackgroundMonitorExecutor extends AbsExecutor {

    private static final String TAG = "BackgroundMonitor";

    private static final String PARAM_LAT = "latitude";

    private static final String PARAM_LON = "longitude";

    private static final String PARAM_RAD = "radius";

    /**
     * 类型
     * beaconFence / geofence
     */
    private static final String KEY_TYPE = "type";

    private static final String KEY_UUID = "uuid";

    /**
     * Same key SentryBroadcastReceiver stores its config set under.
     */
    private static final String KEY_DETECT_BEACON_LIST = "detectBeaconList";

    /**
     * Same preferences file name SentryBroadcastReceiver uses to record the ids of beacons it has
     * seen.
     */
    private static final String CACHE_FILE_NAME = "AwarenessSharePre";


    @Override
    public boolean execute(ExecutorInfo executorInfo) {
        final boolean result = (executorInfo != null)
                && (executorInfo.businessJsonData != null);
        // A missing info or JSON means there is nothing to do, yet the call still reports true.
        if (!result) {
            return true;
        }

        // A missing or unknown type matches neither branch, so nothing is started or cached.
        String type = executorInfo.businessJsonData.optString(KEY_TYPE);
        if ("beaconFence".equals(type)) {
            // A failed start only logs, so the config is broadcast for caching either way.
            startAndroidOBackgroundScan();
            addToCache(executorInfo.businessJsonData.toString());
        } else if ("geofence".equals(type)){
            //TODO 地理围栏
        }
        return true;
    }

    @TargetApi(26)
    void startAndroidOBackgroundScan() {
        // Scans that deliver results through a PendingIntent exist only from API 26, so on older
        // devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low-power mode trades detection latency for battery, which suits a scan that keeps
            // running in the background.
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
            try {
                BluetoothManager bluetoothManager = (BluetoothManager) mContext.getApplicationContext()
                        .getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                if (bluetoothAdapter == null) {
                    Log.w(TAG, "Failed to construct a BluetoothAdapter");
                } else {
                    if (!bluetoothAdapter.isEnabled()) {
                        Log.w(TAG, "Failed to start background scan on Android O: BluetoothAdapter is not enabled");
                    } else {
                        // A null filter list reports every advertisement. Results go to
                        // SentryBroadcastReceiver through the PendingIntent rather than a
                        // callback. startScan returns 0 on success and an error code otherwise.
                        int callbackResult = bluetoothAdapter.getBluetoothLeScanner().startScan(null, settings, getScanCallbackIntent());

                        if (callbackResult != 0) {
                            Log.e(TAG, "Failed to start background scan on Android O.  Code: " + callbackResult);
                        } else {
                            Log.d(TAG, "Started passive beacon scan");
                        }
                    }
                }
            }
            catch(java.lang.SecurityException e) {
                // A missing Bluetooth permission surfaces here and is only logged.
                Log.e(TAG, "SecurityException making Android O background scanner");
                return;
            }

        }
    }

    @TargetApi(26)
    private void stopAndroidOBackgroundScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                BluetoothManager bluetoothManager = (BluetoothManager) mContext.getApplicationContext()
                        .getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                if (bluetoothAdapter == null) {
                    Log.w(TAG, "Failed to construct a BluetoothAdapter");
                } else {
                    if (!bluetoothAdapter.isEnabled()) {
                        Log.w(TAG, "Failed to start background scan on Android O: BluetoothAdapter is not enabled");
                    } else {
                        bluetoothAdapter.getBluetoothLeScanner().stopScan(getScanCallbackIntent());
                    }
                }
            }
            catch(java.lang.SecurityException e) {
                Log.e(TAG, "SecurityException making Android O background scanner");
                return;
            }

        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT gives an equal PendingIntent on every call, so
     * stopScan can match the scan started with it. The receiver treats this intent as scan results
     * because it carries no action.
     */
    private PendingIntent getScanCallbackIntent() {
        Intent intent = new Intent(mContext, SentryBroadcastReceiver.class);
        intent.putExtra("o-scan", true);
        return PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 通过广播交给SentryBroadcastReceiver保存配置
     */
    private void addToCache(String config) {
        // setPackage keeps the broadcast inside this app, and the receiver adds the config string
        // to its stored set.
        Intent intent = new Intent("ACTION_AWARENESS_ADD_BEACON");
        intent.setPackage(mContext.getApplicationContext().getPackageName());
        intent.putExtra("config", config);
        mContext.sendBroadcast(intent);
    }


}
