/*
 * Receives the TriggerInfo of a feature whose sensor pattern matched.
 */
package com.tmall.wireless.awareness_api.awareness.trigger.sensor;

import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;

/**
 * ISensor Callback
 */

public interface ISensorCallback {

    void onSensorTrigger(TriggerInfo info);
}
