/*
 * Turns location rules into geofence triggers that fire when the device enters or leaves a circle
 * around a point. Each rule's coordinates, radius, enter or exit type and limits are parsed into a
 * GeoFenceInfo and stored in one of two maps keyed by rule UUID; every map access is guarded by
 * mLock. init registers a minute-tick receiver, and each tick requests a fix through
 * executeLocation when fine location permission is granted. LocationCallback checks the fix
 * against the enter fences first, then the exit fences, and fires at most one rule per fix through
 * triggerIfNeeded. release unregisters the receiver, so it must follow init.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;

import com.taobao.location.client.TBLocationCallback;
import com.taobao.location.client.TBLocationClient;
import com.taobao.location.common.TBLocationDTO;
import com.taobao.location.common.TBLocationOption;
import com.tmall.awareness_ext.utils.TraceHelper;
import com.tmall.awareness_sdk.rule.AbsTrigger;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;
import com.tmall.awareness_sdk.utils.AwareLog;
import com.tmall.awareness_sdk.utils.AwareMathUtils;
import com.tmall.wireless.awareness_api.utils.TimeHelper;

import org.json.JSONObject;

/**
 * 地理位置围栏
 */

@Keep
public class GeoFenceTrigger extends AbsTrigger implements TBLocationCallback {
    private final static String TAG = "GeoFenceTrigger2";

    private static final String PARAM_LON = "longitude";
    private static final String PARAM_LAT = "latitude";
    private static final String PARAM_RAD = "radius";
    private static final String PARAM_TYPE = "type";
    private static final String TYPE_ENTER = "enter";
    private static final String TYPE_EXIT = "exit";

    // {"longitude":"","latitude":"","radius":"","type":"","maxTriggerCount": xxx, "fatigueTime": xxx, "startTime": xxx, "endTime": xxx}
    private ArrayMap<String, GeoFenceInfo> mEnterInfoMap = new ArrayMap<>();
    /**
     * Enter fences live in mEnterInfoMap and exit fences here. Adding a rule with an existing
     * ruleUUID replaces the stored entry.
     */
    private ArrayMap<String, GeoFenceInfo> mExitInfoMap = new ArrayMap<>();

    /**
     * Created lazily on the first executeLocation call and dropped in release, so a later request
     * builds a new client.
     */
    private TBLocationClient mTBLocationClient;

    @Override
    public void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK arrives once a minute, which sets how often a location fix is requested
        // while the receiver is registered.
        mContext.registerReceiver(TimeTickReceiver,intentFilter);
    }

    private final BroadcastReceiver TimeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();
            if(action.equals(Intent.ACTION_TIME_TICK)) {
                //定时获取定位信息
                if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    executeLocation();
                }
            }
        }
    };


    @Override
    public void onTriggerInfoAdded(TriggerInfo triggerInfo) {
        // A missing permission is only logged and traced. The rule is still stored below, so it
        // starts to match once ticks find the permission granted.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            AwareLog.i(TAG, "init: permission problem");
            TraceHelper.trace("Awareness", "gps_permission_denied", null);
        }

        AwareLog.i(TAG, "onTriggerInfoAdded: ");
        if (triggerInfo != null && triggerInfo.businessJsonData != null) {

            GeoFenceInfo info = new GeoFenceInfo();
            info.triggerInfo = triggerInfo;
            JSONObject jsonObject = triggerInfo.businessJsonData;
            double longitude = jsonObject.optDouble(PARAM_LON);
            double latitude = jsonObject.optDouble(PARAM_LAT);
            // A missing radius defaults to 100, and optInt truncates a fractional value, so 150.7
            // becomes 150. A missing longitude or latitude reads as NaN.
            float radius = jsonObject.optInt(PARAM_RAD, 100);

            info.latitude = latitude;
            info.longitude = longitude;
            info.radius = radius;

            info.fatigueTime = jsonObject.optLong("fatigueTime", 0);
            // The JSON fatigue value is scaled by 1000 before it is stored; for example 600
            // becomes 600000.
            info.fatigueTime = info.fatigueTime * 1000;
            info.maxTriggerTimes = jsonObject.optInt("maxTriggerCount", 0);

            info.startTime = jsonObject.optLong("startTime", 0);
            info.endTime = jsonObject.optLong("endTime", 0);


            // A missing type counts as enter. Any value other than enter or exit means the rule is
            // not stored at all.
            String type = jsonObject.optString(PARAM_TYPE, TYPE_ENTER);
            synchronized (mLock) {
                if (TYPE_ENTER.equals(type)) {
                    mEnterInfoMap.put(triggerInfo.ruleUUID, info);
                    AwareLog.i(TAG, "onTriggerInfoAdded: mEnterMap");
                } else if (TYPE_EXIT.equals(type)) {
                    mExitInfoMap.put(triggerInfo.ruleUUID, info);
                }
            }

        }
    }

    @Override
    public void onTriggerInfoRemoved(TriggerInfo triggerInfo) {
        synchronized (mLock) {
            // The rule's type is not known here, so it is removed from both maps; removing an
            // absent key changes nothing.
            mEnterInfoMap.remove(triggerInfo.ruleUUID);
            mExitInfoMap.remove(triggerInfo.ruleUUID);
        }
    }

    @Override
    public void onAllTriggerRemoved() {
        AwareLog.i(TAG, "onAllTriggerRemoved: ");
        synchronized (mLock) {
            mEnterInfoMap.clear();
            mExitInfoMap.clear();
        }
    }

    @Override
    public void release() {
        super.release();
        mTBLocationClient = null;
        // unregisterReceiver throws if the receiver is not registered, so release assumes init
        // already ran.
        mContext.unregisterReceiver(TimeTickReceiver);
    }

    @Override
    public void onLocationChanged(TBLocationDTO tbLocationDTO) {

    }

    private boolean triggerIfNeeded(GeoFenceInfo info, String type) {

        // All three checks must pass. On a false return the caller drops the fence only once its
        // trigger count is used up.
        if( !checkTimeValid(info.startTime,info.endTime) ||
                !checkFatigueValid(TimeHelper.getCurrentTime(), info.lastTriggerTime, info.fatigueTime) ||
                !checkTriggerTimeValid(info.maxTriggerTimes, info.triggerTimes)) {

            return false;
        }

        // The time and count are recorded before firing, so the fatigue and count checks on later
        // fixes see this trigger.
        info.lastTriggerTime = TimeHelper.getCurrentTime();
        info.triggerTimes ++;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("enterType", type);
            // The output is {"enterType":"enter"} or {"enterType":"exit"}, taken from the type
            // argument.
            info.triggerInfo.paramOut = jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        onTrigger(info.triggerInfo);
        return true;

    }

    public void executeLocation() {

        TBLocationOption.TimeLimit  value =   TBLocationOption.TimeLimit.DEFAULT;
        TBLocationOption.TimeLimit  defeault=   TBLocationOption.TimeLimit.DEFAULT;
        // Both variables hold DEFAULT, so this branch always runs and the cached-fix time limit is
        // TEN_MIN.
        if (value == defeault) {
            value = TBLocationOption.TimeLimit.TEN_MIN;
        }
        AwareLog.d(TAG, "获取定位信息 缓存定位时限" + value);
        TBLocationOption tbLocationOption = new TBLocationOption();
        tbLocationOption.setTimeLimit(value);
        tbLocationOption.setAccuracy(TBLocationOption.Accuracy.TENMETER);
        tbLocationOption.setTimeout(TBLocationOption.Timeout.DEFAULT);
        // A new callback object is made for each request. It reads the shared maps under mLock.
        TBLocationCallback listener = new GeoFenceTrigger.LocationCallback();
        if (mTBLocationClient == null) {
            mTBLocationClient = TBLocationClient.newInstance(mContext);
        }
        // The result is delivered on the main looper, so the map scans below run on the main
        // thread.
        mTBLocationClient.onLocationChanged(tbLocationOption, listener, Looper.getMainLooper());
        AwareLog.d(TAG, "try to get realTime location ..");

    }


    class LocationCallback implements TBLocationCallback {

        @Override
        public void onLocationChanged(TBLocationDTO tbLocationDTO) {

            if (tbLocationDTO != null) {

                // parseDouble throws if the DTO returns a null or non-numeric string.
                double latitude = Double.parseDouble(tbLocationDTO.getLatitude());
                double longitude = Double.parseDouble(tbLocationDTO.getLongitude());


                int NearestFence = 5 * 1000;

                synchronized (mLock) {
                    int size = mEnterInfoMap.size();
                    for (int i = 0; i < size; i++) {
                        String key = mEnterInfoMap.keyAt(i);
                        GeoFenceInfo info = mEnterInfoMap.valueAt(i);
                        if (info != null) {
                            int d = AwareMathUtils.calcDisance(info.latitude, info.longitude, latitude, longitude);

                            // A fix counts as inside when 0 < d < radius. For example, with radius
                            // 100 and d = 40 the enter rule is checked; a distance of exactly 0 is
                            // not treated as inside.
                            if (d > 0 && d < info.radius) {
                                // The fence is dropped only when it did not fire and its count
                                // limit is used up. A fence blocked by its time window or fatigue
                                // stays for later fixes.
                                if (!triggerIfNeeded(info, TYPE_ENTER)
                                        && !checkTriggerTimeValid(info.maxTriggerTimes, info.triggerTimes)) {
                                    mEnterInfoMap.remove(key);
                                }
                                // Scanning stops at the first enter fence containing the fix, even
                                // if it did not fire. Remaining enter fences and all exit fences
                                // wait for the next fix. Returning right after a removal also
                                // keeps the stale loop size from being used.
                                return;
                            } else {
                                if (d < NearestFence) {
                                    NearestFence = d;
                                }
                            }
                        }
                    }



                    int exitSize = mExitInfoMap.size();
                    for (int i = 0; i < exitSize; i++) {
                        String key = mExitInfoMap.keyAt(i);
                        GeoFenceInfo info = mExitInfoMap.valueAt(i);
                        if (info != null ) {

                            int d = AwareMathUtils.calcDisance(info.latitude, info.longitude,latitude, longitude);
                            // An exit fence matches when the fix lies beyond its radius. For
                            // example, with radius 100 and d = 250 the exit rule is checked.
                            if (d > 0 && d > info.radius) {
                                if (!triggerIfNeeded(info, TYPE_EXIT)
                                        && !checkTriggerTimeValid(info.maxTriggerTimes, info.triggerTimes)) {
                                    mExitInfoMap.remove(key);
                                }
                                // As with enter fences, only the first matching exit fence is
                                // handled for this fix.
                                return;
                            }

                        }
                    }
                }
            }



        }
    }


    /**
     * Per-rule state shared by the parser and the location callback. onTriggerInfoAdded overwrites
     * the -1 defaults, using 0 for missing limits. lastTriggerTime and triggerTimes change only in
     * triggerIfNeeded.
     */
    private class GeoFenceInfo {
        double longitude;
        double latitude;
        double radius;
        TriggerInfo triggerInfo;



        long startTime = -1;
        long endTime = -1;
        long lastTriggerTime = -1;
        int maxTriggerTimes = -1;
        long fatigueTime = -1;
        int triggerTimes = 0;
    }
}
