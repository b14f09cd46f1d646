/*
 * Handles three kinds of broadcast: ACTION_AWARENESS_ADD_BEACON adds a JSON config string to a
 * stored set, ACTION_AWARENESS_CLEAR_BEACON clears it, and any other intent is read as a batch of
 * Bluetooth LE scan results. For scan results it parses each record into a beacon and records the
 * first id of each beacon seen. When that id equals the uuid of a stored config, it posts a
 * notification through NotificationExecutor and removes that config from storage. The stored set
 * is copied before each change, because a set returned by SharedPreferences must not be modified
 * in place.
 */
package com.tmall.awareness_sdk.plugin.executor;

import android.annotation.TargetApi;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.tmall.awareness_sdk.plugin.executor.altbeacon.Beacon;
import com.tmall.awareness_sdk.plugin.executor.altbeacon.BeaconParser;
import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;
import com.tmall.awareness_sdk.utils.AwareLog;
import com.tmall.awareness_sdk.utils.AwareSharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SentryBroadcastReceiver extends BroadcastReceiver {

    /**
     * Built on the first scan broadcast and reused for later ones on this instance.
     */
    private BeaconParser mBeaconParser;

    /**
     * Null until the first scan broadcast loads it from preferences; after a config fires it is
     * replaced by the trimmed stored set.
     */
    private Set<String> mConfigSet = null;

    /**
     * Maps a config's uuid to its parsed JSON; when two configs share a uuid, only the last one
     * parsed is kept.
     */
    private ArrayMap<String, JSONObject> mConfigMap = new ArrayMap<>();

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("ACTION_AWARENESS_ADD_BEACON".equals(intent.getAction())) {
                AwareLog.i("SentryBroadcastReceiver", "ACTION_AWARENESS_ADD_BEACON");
                //add
                String config = intent.getStringExtra("config");
                if(config != null){
                    // Adding a string that is already present leaves the stored set unchanged, so
                    // duplicate broadcasts store one copy.
                    Set<String> detectConfigList = AwareSharedPreferencesUtil.getStringSet(context, "TMSharedPreferencesUtil",
                            "detectBeaconList", null);
                    if (detectConfigList == null) {
                        detectConfigList = new HashSet<>(0);
                    } else {
                        detectConfigList = new HashSet<>(detectConfigList);
                    }
                    detectConfigList.add(config);
                    AwareSharedPreferencesUtil.putStringSet(context, "TMSharedPreferencesUtil",
                            "detectBeaconList", detectConfigList);
                }

            } else if ("ACTION_AWARENESS_CLEAR_BEACON".equals(intent.getAction())) {
                //clear
                AwareSharedPreferencesUtil.putStringSet(context, "TMSharedPreferencesUtil",
                        "detectBeaconList", null);
            }  else {
                // The Bluetooth LE classes used below exist from API 18; older devices ignore scan
                // broadcasts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    //开始监控beacon
                    if(mBeaconParser == null) {
                        mBeaconParser = new BeaconParser()
                                .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
                    }
                    if (mConfigSet == null) {
                        mConfigSet = getConfigSet(context);
                    }
                    //重新组装一下
                    if (!mConfigSet.isEmpty()) {
                        for (String temp : mConfigSet) {
                            try {
                                // A string that is not valid JSON is printed and skipped.
                                JSONObject json = new JSONObject(temp);
                                String uuid = json.optString("uuid");
                                mConfigMap.put(uuid, json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // A null list means the intent carried no scan results.
                    ArrayList<ScanResult> results = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
                    try {
                        if (results != null) {
                            for (ScanResult scanResult : results) {
                                Beacon beacon;
                                try {
                                    // A record the parser cannot handle is skipped, and the rest
                                    // of the batch is still processed.
                                    beacon = mBeaconParser.fromScanData(scanResult.getScanRecord().getBytes(),
                                            scanResult.getRssi(), scanResult.getDevice());
                                } catch (Throwable t) {
                                    AwareLog.i("SentryBroadcastReceiver", "onReceive: parse scan result failed " + t);
                                    continue;
                                }
                                if (beacon != null && beacon.getId1() != null) {
                                    // Every parsed id is recorded, whether or not a config matches
                                    // it.
                                    addToCache(context, beacon.getId1().toString());
                                    // 与缓存配置中的uuid比较
                                    if (mConfigMap.containsKey(beacon.getId1().toString())) {
                                        // 发起推送
                                        NotificationExecutor pushExecutor = new NotificationExecutor();
                                        pushExecutor.setup(context);
                                        ExecutorInfo executorInfo = new ExecutorInfo();
                                        // remove takes the config out of the map, so the same uuid
                                        // cannot fire twice within this batch.
                                        executorInfo.businessJsonData = mConfigMap.remove(beacon.getId1().toString());
                                        pushExecutor.execute(executorInfo);
                                        // 移除已触发的配置
                                        Set<String> detectConfigList = AwareSharedPreferencesUtil.getStringSet(context, "TMSharedPreferencesUtil",
                                                "detectBeaconList", null);
                                        if (detectConfigList == null) {
                                            detectConfigList = new HashSet<>(0);
                                        } else {
                                            detectConfigList = new HashSet<>(detectConfigList);
                                        }
                                        String firedConfig = executorInfo.businessJsonData.toString();
                                        Iterator<String> configIterator = detectConfigList.iterator();
                                        while (configIterator.hasNext()) {
                                            try {
                                                // Stored strings are reparsed and reserialized so
                                                // both sides compare in the same form: a stored
                                                // {"uuid": "x"} with spaces becomes {"uuid":"x"}, as
                                                // the fired config does.
                                                if (firedConfig.equals(new JSONObject(configIterator.next()).toString())) {
                                                    configIterator.remove();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The trimmed set is both saved and kept in memory, so the
                                        // next broadcast rebuilds mConfigMap without the fired
                                        // config.
                                        AwareSharedPreferencesUtil.putStringSet(context, "TMSharedPreferencesUtil",
                                                "detectBeaconList", detectConfigList);
                                        mConfigSet = detectConfigList;


                                    }

                                }

                            }
                        } else {
                            AwareLog.i("SentryBroadcastReceiver", "onReceive:  beacon is null");
                        }
                    }catch (Throwable t){
                        // Any other failure stops the rest of the batch and is only logged.
                        AwareLog.i("SentryBroadcastReceiver", "onReceive: " + t);
                    }
                }


            }
        }

    }

    /**
     * Returns a mutable copy, or an empty set when nothing is stored, so callers never get null.
     */
    private HashSet<String> getConfigSet(Context context) {
        Set<String> uuids = AwareSharedPreferencesUtil.getStringSet(context, "TMSharedPreferencesUtil",
                "detectBeaconList", null);

        if (uuids != null) {
            return new HashSet<>(uuids);
        }
        return new HashSet<>();
    }

    /**
     * Records seen beacon ids under the key beacon; an empty id is ignored, and an id already
     * present returns early without writing.
     */
    private void addToCache(Context context, String UUID) {
        if (!TextUtils.isEmpty(UUID)) {
            SharedPreferences sp = context.getSharedPreferences("AwarenessSharePre", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            Set<String> beaconSet = sp.getStringSet("beacon", null);
            if (beaconSet == null) {
                beaconSet = new HashSet<>(0);
            } else {
                beaconSet = new HashSet<>(beaconSet);
                if (beaconSet.contains(UUID)) {
                    return;
                }
            }
            beaconSet.add(UUID);
            editor.putStringSet("beacon", beaconSet);
            editor.apply();
            editor.commit();
        }

    }
}
