package com.taobao.taopai.business.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Stand-in for the video SDK's screen orientation listener: turns the sensor's angle into the
 * nearest of 0, 90, 180 and 270 degrees and tells the custom listener each time that value changes.
 */
public class TPScreenOrientationListenerImpl extends OrientationEventListener {

    public interface OrientationCustomListener {
        void onOrientationChanged(int orientation);
    }

    private final OrientationCustomListener listener;
    private int lastOrientation = -1;

    public TPScreenOrientationListenerImpl(Context context, OrientationCustomListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int orientation = ((degrees + 45) / 90 * 90) % 360;
        if (orientation != lastOrientation) {
            lastOrientation = orientation;
            if (listener != null) {
                listener.onOrientationChanged(orientation);
            }
        }
    }
}
