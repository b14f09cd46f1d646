/*
 * Tracks camera moving and zooming flags and holds at most one deferred region task and one
 * callback. flushPendingRegionChange takes and clears both, then posts them to the container's
 * handler, running the task before the callback. While suspended is set, nothing is flushed and
 * the pending work waits for a later flush.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class CameraChangeListener extends H5MapController implements RVAMap.OnCameraChangeListener {
    Runnable pendingRegionCallback;
    Runnable pendingRegionTask;
    /**
     * Both flags start false and are read only through isMoving and isZooming here.
     */
    boolean cameraMoving = false;
    boolean cameraZooming = false;
    boolean suspended;

    public CameraChangeListener(H5MapContainer container) {
        super(container);
    }

    // Runs the region changes that were deferred until after rendering.
    public void flushPendingRegionChange() {
        if (suspended) {
            return;
        }

        // The pending work is copied into finals before the fields are cleared. A region queued
        // after this point is kept for the next flush instead of being lost or run twice.
        final Runnable task = pendingRegionTask;
        final Runnable callback = pendingRegionCallback;
        if (task != null || callback != null) {
            pendingRegionTask = null;
            pendingRegionCallback = null;
            container.handler.post(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d("RVEmbedMapView", "afterRender do pending region change");
                    if (task != null) {
                        task.run();
                    }
                    if (callback != null) {
                        callback.run();
                    }

                }
            });

        }

    }

    public boolean isZooming() {
        return cameraZooming;
    }

    public boolean isMoving() {
        return cameraMoving;
    }

}
