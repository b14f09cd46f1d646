/*
 * Contract for a pattern detector that is fed raw sensor events, holds features keyed by rule UUID
 * and reports matches through ISensorCallback.
 */
package com.tmall.wireless.awareness_api.awareness.trigger.sensor;

import android.hardware.SensorEvent;

import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;

/**
 * Sensor 通用接口
 */

public interface ISensor {

    void onSensorChanged(SensorEvent event);

    void registerFeature(TriggerInfo feature);

    void unregisterFeature(String ruleUUID);

    void setSensorCallback(ISensorCallback callback);
}
