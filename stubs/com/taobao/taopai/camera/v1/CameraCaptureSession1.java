package com.taobao.taopai.camera.v1;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.taobao.taopai.camera.PictureReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video SDK's android.hardware.Camera session: applies a request to the camera's
 * parameters and runs the preview into the session's SurfaceHolder; capture takes a picture and
 * gives it to the session's PictureReceivers.
 */
public class CameraCaptureSession1 {

    public interface StateCallback {
        void onConfigured(CameraCaptureSession1 session);

        void onActive(CameraCaptureSession1 session);

        void onConfigureFailed(CameraCaptureSession1 session, Exception e);

        void onClosed(CameraCaptureSession1 session);
    }

    private final CameraDevice1 device;
    private final List<Object> outputs;
    private final StateCallback callback;
    private final Handler handler;
    private boolean closed;
    private boolean previewRunning;

    CameraCaptureSession1(CameraDevice1 device, List<Object> outputs, StateCallback callback, Handler handler) {
        this.device = device;
        this.outputs = outputs == null ? Collections.emptyList() : new ArrayList<>(outputs);
        this.callback = callback;
        this.handler = handler;
    }

    public void setRepeatingRequest(CaptureRequest1 request) {
        if (closed || device.isClosed()) {
            return;
        }
        Camera camera = device.camera;
        try {
            apply(camera, request);
            if (!previewRunning) {
                for (Object output : outputs) {
                    if (output instanceof SurfaceHolder) {
                        camera.setPreviewDisplay((SurfaceHolder) output);
                        break;
                    }
                }
                camera.startPreview();
                previewRunning = true;
            }
        } catch (IOException | RuntimeException e) {
            callback.onConfigureFailed(this, e);
            return;
        }
        CameraDevice1.post(handler, new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    callback.onActive(CameraCaptureSession1.this);
                }
            }
        });
    }

    public void capture(CaptureRequest1 request) {
        if (closed || device.isClosed()) {
            return;
        }
        try {
            device.camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    for (Object output : outputs) {
                        if (output instanceof PictureReceiver) {
                            ((PictureReceiver) output).onPictureData(data, null);
                        }
                    }
                    if (!closed && !device.isClosed()) {
                        camera.startPreview();
                    }
                }
            });
        } catch (RuntimeException e) {
            callback.onConfigureFailed(this, e);
        }
    }

    public void autoFocus(Camera.Area area, Camera.AutoFocusCallback focusCallback) {
        if (closed || device.isClosed()) {
            return;
        }
        try {
            Camera.Parameters p = device.camera.getParameters();
            if (p.getMaxNumFocusAreas() > 0) {
                p.setFocusAreas(Collections.singletonList(area));
            }
            if (p.getMaxNumMeteringAreas() > 0) {
                p.setMeteringAreas(Collections.singletonList(area));
            }
            device.camera.setParameters(p);
            device.camera.autoFocus(focusCallback);
        } catch (RuntimeException e) {
            focusCallback.onAutoFocus(false, device.camera);
        }
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (previewRunning && !device.isClosed()) {
            try {
                device.camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
        previewRunning = false;
        CameraDevice1.post(handler, new Runnable() {
            @Override
            public void run() {
                callback.onClosed(CameraCaptureSession1.this);
            }
        });
    }

    private static void apply(Camera camera, CaptureRequest1 r) {
        Camera.Parameters p = camera.getParameters();
        p.setRecordingHint(r.recordingHint);
        if (r.previewSize != null && r.previewSize[0] > 0) {
            p.setPreviewSize(r.previewSize[0], r.previewSize[1]);
        }
        if (r.previewFrameRateRange != null) {
            p.setPreviewFpsRange(r.previewFrameRateRange[0] * 1000, r.previewFrameRateRange[1] * 1000);
        }
        String flash = CameraCharacteristics1.nameOf(CameraCharacteristics1.FLASH_MODES, r.flashMode);
        if (flash != null && p.getSupportedFlashModes() != null && p.getSupportedFlashModes().contains(flash)) {
            p.setFlashMode(flash);
        }
        String focus = CameraCharacteristics1.nameOf(CameraCharacteristics1.FOCUS_MODES, r.focusMode);
        if (focus != null && p.getSupportedFocusModes() != null && p.getSupportedFocusModes().contains(focus)) {
            p.setFocusMode(focus);
        }
        if (p.isZoomSupported()) {
            p.setZoom(Math.max(0, Math.min(r.zoom, p.getMaxZoom())));
        }
        camera.setParameters(p);
        camera.setDisplayOrientation(r.displayOrientation);
    }
}
