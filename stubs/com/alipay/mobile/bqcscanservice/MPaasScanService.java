/**
 * Stand-in for the scan service (MPaasScanService): keeps the parameters, display, scan region,
 * torch, zoom and the engine registered per scan type. No camera frames are produced here, so
 * nothing is decoded from the preview.
 */
package com.alipay.mobile.bqcscanservice;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.TextureView;

import java.util.HashMap;
import java.util.Map;

public abstract class MPaasScanService {
    private final CameraHandler cameraHandler = new CameraHandler(this);
    private final Map<String, String> serviceParameters = new HashMap<>();
    private final Map<String, BQCScanEngine.EngineCallback> engines = new HashMap<>();
    private final Map<String, Object> cameraParams = new HashMap<>();
    private MPaasLogger.BqcLogger traceLogger;
    private Object display;
    private Rect scanRegion;
    private Rect focusArea;
    private boolean torchOn;
    private int zoom;
    private boolean scanEnable;
    private String scanType;
    private boolean inService;

    public void serviceInit(Bundle bundle) {
        inService = true;
    }

    public void serviceOut(Bundle bundle) {
        inService = false;
        cameraHandler.closeCamera();
        engines.clear();
    }

    public void setServiceParameters(Map<String, String> parameters) {
        if (parameters != null) {
            serviceParameters.putAll(parameters);
        }
    }

    public CameraHandler getCameraHandler() {
        return cameraHandler;
    }

    public void setTraceLogger(MPaasLogger.BqcLogger logger) {
        this.traceLogger = logger;
    }

    public void setDisplay(TextureView textureView) {
        this.display = textureView;
    }

    public void setDisplay(SurfaceView surfaceView) {
        this.display = surfaceView;
    }

    /** Preview_Width, Preview_Height and Camera_Rotate_Orientation while the camera is open, else null. */
    public Object getCameraParam(String key) {
        return cameraParams.get(key);
    }

    /** No hardware camera object is handed out. */
    public Camera getCamera() {
        return null;
    }

    public void setScanRegion(Rect rect) {
        this.scanRegion = rect;
    }

    public void setFocusArea(Rect rect) {
        this.focusArea = rect;
    }

    public Rect getScanRegion() {
        return scanRegion;
    }

    /** Only an open camera's torch turns on. */
    public void setTorch(boolean on) {
        // Only a flag is kept here, while the library's service switches the opened camera's flash
        // into torch mode.
        torchOn = on && cameraHandler.isOpened();
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    /** Integer.MIN_VALUE resets the zoom. */
    public void setZoom(int zoom) {
        this.zoom = zoom == Integer.MIN_VALUE ? 0 : zoom;
    }

    public int getCurrentZoom() {
        return zoom;
    }

    public void setScanEnable(boolean enable) {
        this.scanEnable = enable;
    }

    public boolean isScanEnable() {
        return scanEnable;
    }

    public void regScanEngine(String type, BQCScanEngine.EngineCallback callback) {
        engines.put(type, callback);
    }

    public void setScanType(String type, BQCCameraParam.MaEngineType engineType) {
        this.scanType = type;
    }

    public String getScanType() {
        return scanType;
    }

    public BQCScanEngine.EngineCallback getEngineCallback(String type) {
        return engines.get(type);
    }

    void cameraOpened(Map<String, Object> params) {
        // Fixed preview size and rotation are stored whatever camera is opened, and the params
        // passed in are only logged; the library's service reports the values of the camera it
        // actually opened.
        cameraParams.put("Preview_Width", 1280);
        cameraParams.put("Preview_Height", 720);
        cameraParams.put("Camera_Rotate_Orientation", 90);
        MPaasLogger.d("MPaasScanService", "camera opened: " + params);
    }

    void cameraClosed() {
        cameraParams.clear();
        torchOn = false;
    }
}
