package com.taobao.taopai.camera.v1;

import android.hardware.Camera;
import android.os.Handler;

import java.util.List;

/**
 * Stand-in for the video SDK's open android.hardware.Camera: makes requests and sessions for it
 * and closes it, telling the callback it was opened with.
 */
public class CameraDevice1 {

    public interface StateCallback {
        void onOpened(CameraDevice1 device);

        void onError(CameraDevice1 device, int error, Exception cause);

        void onClosed(CameraDevice1 device);
    }

    public final int id;
    final Camera camera;
    private final CameraCharacteristics1 chara;
    private final StateCallback callback;
    private final Handler handler;
    private boolean closed;

    CameraDevice1(int id, Camera camera, CameraCharacteristics1 chara, StateCallback callback, Handler handler) {
        this.id = id;
        this.camera = camera;
        this.chara = chara;
        this.callback = callback;
        this.handler = handler;
    }

    public CameraCharacteristics1 getCameraInfo() {
        return chara;
    }

    public CaptureRequest1.Builder createCaptureRequest() {
        return new CaptureRequest1.Builder(chara);
    }

    /** Outputs: SurfaceHolders take the preview, PictureReceivers the taken pictures. */
    public void createCaptureSession(List<Object> outputs, final CameraCaptureSession1.StateCallback callback, Handler handler) {
        final CameraCaptureSession1 session = new CameraCaptureSession1(this, outputs, callback, handler);
        post(handler, new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    callback.onConfigureFailed(session, new IllegalStateException("camera closed"));
                } else {
                    callback.onConfigured(session);
                }
            }
        });
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            camera.stopPreview();
            camera.release();
        } catch (RuntimeException ignored) {
        }
        post(handler, new Runnable() {
            @Override
            public void run() {
                callback.onClosed(CameraDevice1.this);
            }
        });
    }

    boolean isClosed() {
        return closed;
    }

    static void post(Handler handler, Runnable r) {
        if (handler != null) {
            handler.post(r);
        } else {
            r.run();
        }
    }
}
