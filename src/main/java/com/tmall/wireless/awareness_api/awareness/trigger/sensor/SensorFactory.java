/*
 * Maps a style number to a detector: styles 1 and 2 give a DirectionSensor for
 * portrait-to-landscape or landscape-to-portrait turns, and any other value gives null.
 */
package com.tmall.wireless.awareness_api.awareness.trigger.sensor;

import android.content.Context;

import com.tmall.wireless.awareness_api.awareness.trigger.sensor.sensorfeatures.DirectionSensor;

/**
 * 生产Sensor
 */

public class SensorFactory {

    public static final int STYLE_PORTRAIT_TO_LAND = 1;
    public static final int STYLE_LAND_TO_PORTRAIT = 2;
    public static final int STYLE_ERROR = -1;

    public static ISensor generateSensor(Context context, int style) {
        ISensor sensor = null;
        switch (style) {
            case STYLE_PORTRAIT_TO_LAND:
                sensor = new DirectionSensor(context, STYLE_PORTRAIT_TO_LAND);
                break;

            case STYLE_LAND_TO_PORTRAIT:
                sensor = new DirectionSensor(context, STYLE_LAND_TO_PORTRAIT);
                break;

            // Any other style, including -1 and 0, returns null, which callers treat as no sensor
            // for that info.
            default:
                break;
        }

        return sensor;
    }
}
