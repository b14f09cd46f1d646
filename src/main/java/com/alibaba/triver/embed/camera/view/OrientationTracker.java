/*
 * Reports the display rotation in degrees through onDegreesChanged, once on start and again
 * whenever an orientation sensor event finds that the display's rotation differs from the last one
 * seen. start must supply a Display before events do anything. stop disables the listener and
 * clears the display so that late events return early.
 */
package com.alibaba.triver.embed.camera.view;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;

abstract class OrientationTracker {

    /**
     * Maps display rotation values 0 to 3 to 0, 90, 180 and 270 degrees; an unmapped key yields 0
     * from SparseIntArray.
     */
    static final SparseIntArray rotationMap = new SparseIntArray();

    static {
        rotationMap.put(0, 0);
        rotationMap.put(1, 90);
        rotationMap.put(2, 180);
        rotationMap.put(3, 270);
    }

    private int currentDegrees = 0;

    Display display;

    private final OrientationEventListener orientationListener;

    public OrientationTracker(Context context) {
        orientationListener = new OrientationEventListener(context) {
            // Starts at -1 so the first event with any real rotation is applied.
            private int lastRotation = -1;

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                Display display = OrientationTracker.this.display;
                if (display == null) {
                    return;
                }
                int rotation = display.getRotation();
                if (lastRotation != rotation) {
                    lastRotation = rotation;
                    applyRotation(rotationMap.get(rotation));
                }
            }
        };
    }

    public void stop() {
        orientationListener.disable();
        display = null;
    }

    void applyRotation(int degrees) {
        currentDegrees = degrees;
        onDegreesChanged(degrees);
    }

    public void start(Display display) {
        this.display = display;
        orientationListener.enable();
        // Immediately dispatch the first callback
        applyRotation(rotationMap.get(display.getRotation()));
    }

    public abstract void onDegreesChanged(int degrees);

    public int getCurrentDegrees() {
        return currentDegrees;
    }
}
