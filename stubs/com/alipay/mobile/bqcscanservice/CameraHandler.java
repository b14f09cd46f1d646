/**
 * Stand-in for the scan service's camera handler (CameraHandler). The device has no scan camera
 * here: opening "opens" at once and reports parameters set with a new token; frames never arrive.
 */
package com.alipay.mobile.bqcscanservice;

import android.content.Context;

import java.util.Map;

public class CameraHandler {
    public static boolean mConsiderContext;

    private final MPaasScanService service;
    private BQCScanCallback callback;
    private long nextToken = 1L;
    private boolean opened;

    CameraHandler(MPaasScanService service) {
        this.service = service;
    }

    public void init(Context context, BQCScanCallback callback, int fromEntry) {
        this.callback = callback;
    }

    public void configAndOpenCamera(Map<String, Object> params) {
        if (callback == null) {
            return;
        }
        callback.onPreOpenCamera();
        opened = true;
        service.cameraOpened(params);
        callback.onCameraOpened();
        callback.onParametersSetted(nextToken++);
    }

    public void onSurfaceViewAvailable() {
        if (opened && callback != null) {
            callback.onStartingPreview();
        }
    }

    public void closeCamera() {
        if (opened) {
            opened = false;
            service.cameraClosed();
            if (callback != null) {
                callback.onCameraClose();
            }
        }
    }

    public void release(long token) {
        closeCamera();
    }

    public void release(Context context, long token) {
        closeCamera();
    }

    public boolean isOpened() {
        return opened;
    }
}
