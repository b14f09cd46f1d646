/*
 * Checks that GravitySensorTrigger registers itself as an accelerometer listener while a rule is
 * active and unregisters when that rule is removed. A shadow accelerometer is added so the sensor
 * manager has a sensor to offer. The main looper is idled after adding, so any registration posted
 * there has run before the check.
 */
package com.tmall.wireless.awareness_api.awareness.trigger.sensor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GravitySensorTriggerTest {

    @Test
    public void theAccelerometerStopsWhenTheLastRuleIsRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        GravitySensorTrigger trigger = new GravitySensorTrigger();
        trigger.setup(app);
        TriggerInfo info = new TriggerInfo();
        info.ruleUUID = "turn-to-landscape";
        info.businessJsonData = new JSONObject("{\"style\":1}");

        trigger.addTrigger(info);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(sensorManager).hasListener(trigger));

        // No looper idle follows the removal, so the listener must be gone at once.
        trigger.removeTrigger(info);
        assertFalse(shadowOf(sensorManager).hasListener(trigger));
    }
}
