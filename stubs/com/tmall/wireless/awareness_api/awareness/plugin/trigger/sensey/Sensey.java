/**
 * Stand-in for the Sensey sensor library's Sensey (as bundled in this package): starts and stops gesture and
 * sensor detections. Sensors are a device that is not read here (a plain stand-in): listeners are kept
 * while started and are never called.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Sensey {
    private static final Sensey INSTANCE = new Sensey();

    private final Set<Object> listeners = new CopyOnWriteArraySet<>();
    private Context context;

    public static Sensey getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void startShakeDetection(ShakeDetector.ShakeListener listener) { add(listener); }

    public void stopShakeDetection(ShakeDetector.ShakeListener listener) { listeners.remove(listener); }

    public void startFlipDetection(FlipDetector.FlipListener listener) { add(listener); }

    public void stopFlipDetection(FlipDetector.FlipListener listener) { listeners.remove(listener); }

    /** Light below the threshold (lux) counts as dark. */
    public void startLightDetection(float threshold, LightDetector.LightListener listener) { add(listener); }

    public void stopLightDetection(LightDetector.LightListener listener) { listeners.remove(listener); }

    public void startOrientationDetection(OrientationDetector.OrientationListener listener) { add(listener); }

    public void stopOrientationDetection(OrientationDetector.OrientationListener listener) { listeners.remove(listener); }

    public void startProximityDetection(ProximityDetector.ProximityListener listener) { add(listener); }

    public void stopProximityDetection(ProximityDetector.ProximityListener listener) { listeners.remove(listener); }

    public void startSoundLevelDetection(SoundLevelDetector.SoundLevelListener listener) { add(listener); }

    public void stopSoundLevelDetection() {
        for (Object l : listeners) {
            if (l instanceof SoundLevelDetector.SoundLevelListener) {
                listeners.remove(l);
            }
        }
    }

    /** Stops every detection. */
    public void stop() {
        listeners.clear();
    }

    public boolean isDetecting() {
        return !listeners.isEmpty();
    }

    private void add(Object listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
