package com.allemex.scancode.camera;

import android.content.Context;

import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.allemex.scancode.widget.ScanType;

/**
 * Drives the scan service for the scan screen: registers the engine callback for the chosen scan
 * type, and starts, stops, pauses and resumes recognition. After destroy it does nothing.
 */
public class ScanHandler {

    /**
     * Gives the engine callback for a scan type; the scan screen is the producer.
     */
    public interface ScanResultCallbackProducer {
        BQCScanEngine.EngineCallback createEngineCallback(ScanType type);
    }

    private MPaasScanService scanService;
    private ScanResultCallbackProducer producer;
    private Context context;
    private boolean scanning;
    private boolean destroyed;

    public void attachService(MPaasScanService service) {
        this.scanService = service;
    }

    public void bindCallback(Context context, ScanResultCallbackProducer producer) {
        this.context = context;
        this.producer = producer;
    }

    /**
     * Whether the preview frames are handed on to the screen; the scan screen only turns this off,
     * and the scan service here hands on no frames, so there is nothing to switch.
     */
    public void setFrameEnabled(boolean enabled) {
    }

    /**
     * Registers the producer's engine callback for type and selects it; without a producer no
     * engine is registered.
     */
    public void setScanType(ScanType type, BQCCameraParam.MaEngineType engineType) {
        if (destroyed || scanService == null) {
            return;
        }
        if (producer != null) {
            scanService.regScanEngine(type.toBqcScanType(), producer.createEngineCallback(type));
        }
        scanService.setScanType(type.toBqcScanType(), engineType);
    }

    public void startScanning() {
        if (destroyed || scanService == null) {
            return;
        }
        scanning = true;
        scanService.setScanEnable(true);
    }

    public void stopScan() {
        if (scanService == null) {
            return;
        }
        scanning = false;
        scanService.setScanEnable(false);
    }

    /** Recognition goes on where it was, if scanning had been started. */
    public void resumeScan() {
        if (!destroyed && scanService != null && scanning) {
            scanService.setScanEnable(true);
        }
    }

    public void pause() {
        if (scanService != null) {
            scanService.setScanEnable(false);
        }
    }

    public void release() {
        stopScan();
        producer = null;
        context = null;
    }

    public void destroy() {
        destroyed = true;
        scanService = null;
    }
}
