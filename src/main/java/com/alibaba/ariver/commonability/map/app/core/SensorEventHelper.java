/*
 * Keeps a map marker pointed along the device's heading. The constructor subscribes this listener
 * to the rotation vector sensor at UI rate. Each sensor event becomes a rotation matrix, then an
 * azimuth in degrees. The display rotation is added, the sum is folded into 0–360, and the marker
 * set through setCurrentMarker receives the result. Updates go on until unregisterSensorListener
 * is called.
 */
package com.alibaba.ariver.commonability.map.app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Turns the device location's marker to the way the device faces (the rotation vector sensor's
 * azimuth, corrected for the screen's rotation). Turns under 3 degrees, or within 100 ms of the
 * last, are skipped.
 */
public class SensorEventHelper implements SensorEventListener {
    /**
     * Milliseconds, measured against System.currentTimeMillis() from the last turn that was
     * applied.
     */
    private static final long MIN_INTERVAL = 100;
    private static final float MIN_ANGLE = 3.0f;

    private final Context context;
    private final SensorManager sensorManager;
    private final Sensor sensor;
    /**
     * Reused on every event. Nine entries hold the 3x3 matrix that getOrientation reads, and
     * orientation[0] receives the azimuth in radians.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    /**
     * Updated only when a turn is applied, so the 100 ms gap counts from the last real turn, not
     * the last event.
     */
    private long lastTime;
    private float angle;
    private H5MapMarker currentMarker;

    public SensorEventHelper(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null when there is no sensor service or no rotation vector sensor; no listener is
        // registered then, and the marker never turns.
        this.sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) : null;
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterSensorListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void setCurrentMarker(H5MapMarker marker) {
        this.currentMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (now - lastTime < MIN_INTERVAL || event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        float degrees = (float) Math.toDegrees(orientation[0]) + screenRotation();
        // Java's % keeps the sign of the dividend, so the extra +360 is needed: an azimuth of -170
        // with a 90 rotation gives -80, then (-80 + 360) % 360 = 280.
        degrees = (degrees % 360 + 360) % 360;
        // Example: with angle at 10, a new reading of 12 is dropped and angle stays 10.
        if (Math.abs(angle - degrees) < MIN_ANGLE) {
            return;
        }
        angle = degrees;
        lastTime = now;
        if (currentMarker != null) {
            // the map turns markers counter-clockwise
            currentMarker.setRotateAngle(360 - angle);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * A display in ROTATION_270 adds -90, which the fold in onSensorChanged treats the same as
     * 270. An unknown or missing display adds nothing.
     */
    private int screenRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        int rotation = display != null ? display.getRotation() : Surface.ROTATION_0;
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }
}
