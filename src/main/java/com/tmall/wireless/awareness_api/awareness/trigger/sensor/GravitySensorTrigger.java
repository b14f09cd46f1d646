/*
 * Routes rules to direction-style sensor objects and feeds them accelerometer readings from one
 * shared listener. Each added TriggerInfo goes to an ISensor chosen by the integer "style" in its
 * business JSON. That sensor is created once per style through SensorFactory and cached in
 * mSensorMap, while mRuleStyleMap records each rule's style so removal can drop a sensor no longer
 * used. The listener is registered while the sensor map is non-empty and unregistered when it
 * empties. Sensors report matches back through onSensorTrigger, which hands them to onTrigger;
 * init must run before rules arrive because it obtains the SensorManager.
 */
package com.tmall.wireless.awareness_api.awareness.trigger.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.util.ArrayMap;

import com.tmall.awareness_sdk.rule.AbsTrigger;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;

/**
 * 位置感知的Trigger
 */

public class GravitySensorTrigger extends AbsTrigger implements SensorEventListener, ISensorCallback {

    private static final String TAG = "GravitySensorTrigger";
    private static final String KEY_STYLE = "style";

    private SensorManager mSensorManager;
    private Sensor mGravitySensor;
    // 所有注册的Sensor
    private ArrayMap<Integer, ISensor> mSensorMap;
    // 每条规则注册时所属的Sensor类型
    private ArrayMap<String, Integer> mRuleStyleMap = new ArrayMap<>();

    public GravitySensorTrigger() {
    }

    @Override
    public void init() {
        // Uses mContext inherited from AbsTrigger; every later register or unregister call
        // dereferences mSensorManager, so this must run first.
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // The listener is fed accelerometer readings, which DirectionSensor also filters by type.
        mGravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorMap = new ArrayMap<>();
    }

    private void enableGravitySensor() {
        // SENSOR_DELAY_UI sets the delivery rate; events arrive in onSensorChanged below.
        mSensorManager.registerListener(this, mGravitySensor, SensorManager.SENSOR_DELAY_UI);
    }

    private void disableGravitySensor() {
        // Unregisters this listener from every sensor it was registered for.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void release() {
        disableGravitySensor();
        super.release();
    }

    @Override
    public void onTriggerInfoAdded(TriggerInfo info) {
        addFeature2Sensor(info);
        judgeEnableSensor();
    }

    private void judgeEnableSensor() {
        if (mSensorMap != null && !mSensorMap.isEmpty()) {
            enableGravitySensor();
        } else {
            disableGravitySensor();
        }
    }

    private synchronized boolean addFeature2Sensor(TriggerInfo info) {
        // A rule without business JSON gets style -1; with JSON but no "style" key, optInt yields
        // 0.
        int sensorStyle = getStyleFromInfo(info);
        ISensor sensor = getSensor(sensorStyle);
        // No sensor exists for this style, so the rule is neither registered nor recorded in
        // mRuleStyleMap, and its later removal finds nothing to clean up.
        if (sensor == null) {
            return false;
        } else {
            sensor.registerFeature(info);
            mRuleStyleMap.put(info.ruleUUID, sensorStyle);
            return true;
        }
    }

    private int getStyleFromInfo(TriggerInfo info) {
        int style = -1;
        if (info.businessJsonData != null) {
            style = info.businessJsonData.optInt(KEY_STYLE);
        }
        return style;
    }

    private ISensor getSensor(int sensorStyle) {
        if (mSensorMap == null) {
            mSensorMap = new ArrayMap<>();
        }
        ISensor sensor;
        if (mSensorMap.containsKey(sensorStyle)) {
            sensor = mSensorMap.get(sensorStyle);
        } else {
            // The factory may return null for an unknown style; nothing is cached then, so the
            // next rule with that style asks the factory again.
            sensor = SensorFactory.generateSensor(mContext, sensorStyle);
            if (sensor != null) {
                sensor.setSensorCallback(this);
                mSensorMap.put(sensorStyle, sensor);
            }
        }
        return sensor;
    }

    @Override
    public void onTriggerInfoRemoved(TriggerInfo info) {
        // Features are removed from every sensor; a sensor left without rules leaves the map, and
        // the listener stops once the map is empty.
        if (mSensorMap != null && !mSensorMap.isEmpty()) {
            for (int i = 0; i < mSensorMap.size(); i++) {
                mSensorMap.valueAt(i).unregisterFeature(info.ruleUUID);
            }
            Integer style = mRuleStyleMap.remove(info.ruleUUID);
            // The sensor is discarded only when no remaining rule maps to the same style; with two
            // rules of style 1, removing one keeps the sensor.
            if (style != null && !mRuleStyleMap.containsValue(style)) {
                mSensorMap.remove(style);
            }
        }
        judgeEnableSensor();
    }

    @Override
    public void onAllTriggerRemoved() {
        if (mSensorMap != null) {
            mSensorMap.clear();
        }
        mRuleStyleMap.clear();
        // release unregisters the listener and then defers to the base class.
        release();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mSensorMap != null && !mSensorMap.isEmpty()) {
            // Every cached sensor sees every event and decides on its own whether the reading
            // matters.
            for (int i = 0; i < mSensorMap.size(); i++) {
                mSensorMap.valueAt(i).onSensorChanged(event);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }

    @Override
    public void onSensorTrigger(TriggerInfo info) {
        // Called by a sensor whose feature passed its checks, with paramOut already filled in.
        onTrigger(info);
    }
}
