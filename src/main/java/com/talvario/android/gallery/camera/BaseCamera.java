/*
 * Runs an android.hardware.Camera on its own looper thread. openCamera, releaseCamera and preview
 * calls made from other threads are posted to that thread, so they run in call order. Preview
 * frames reuse a single buffer, which the callback hands back after each frame. In non-continuous
 * focus modes, starting the preview begins an auto-focus loop on the main thread. The loop re-arms
 * itself 2 s after each focus result until stopping the preview clears the main handler.
 * Subclasses choose the focus mode and configure the camera in prepareCamera.
 */
package com.talvario.android.gallery.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.talvario.log.DesignerLog;

public abstract class BaseCamera {

    protected Camera camera;
    private byte[] previewBuffer;
    /**
     * Can be replaced through setPreviewCallback; whichever callback is in place when the preview
     * starts is the one registered.
     */
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            onPreviewFrame3(data, camera);
            // Handing the buffer back lets the next frame be delivered, because frames only go
            // into queued buffers.
            camera.addCallbackBuffer(data);
        }
    };
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Re-arming here after every focus result turns the single post from
            // startPreviewInternal into a repeating cycle.
            mainHandler.postDelayed(autoFocusRunnable, 2000);
        }
    };
    private final Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (Throwable t) {
                DesignerLog.error("BaseCamera", "BaseCamera.autofocus error");
            }
        }
    };
    private final CameraThread cameraThread = new CameraThread();
    private final Handler cameraHandler;
    private final Handler mainHandler;

    public BaseCamera() {
        cameraThread.start();
        // The thread is started first so that its looper exists for this handler.
        cameraHandler = new Handler(cameraThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private Camera openCameraById(int which) {
        Camera c = null;
        try {
            // Any failure ends in null, which openCamera reports through onInitFailed.
            c = Camera.open(which);
        } catch (Throwable ignored) {
        }
        return c;
    }

    private boolean startPreviewInternal() {
        try {
            // 1920 * 1080 * 3 / 2 bytes
            previewBuffer = new byte[3110400];
            camera.addCallbackBuffer(previewBuffer);
            camera.setPreviewCallbackWithBuffer(previewCallback);
            camera.startPreview();
            // Drops any focus cycle left over from an earlier preview before a new one may be
            // scheduled.
            mainHandler.removeCallbacksAndMessages(null);
            if (!isContinuousFocusMode()) {
                mainHandler.postDelayed(autoFocusRunnable, 2000);
            }
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private boolean stopPreviewInternal() {
        try {
            // Clearing all main-handler work stops the auto-focus loop before the camera stops.
            mainHandler.removeCallbacksAndMessages(null);
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            previewBuffer = null;
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    protected abstract boolean prepareCamera();

    protected abstract boolean isContinuousFocusMode();

    protected void onPreviewFrame3(byte[] bytes, Camera camera) {

    }

    public void quitCameraThread() {
        try {
            cameraThread.quit();
        } catch (Throwable ignored) {
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public void openCamera(final BaseCameraOperation.InitCallback callback, final int which) {
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                camera = openCameraById(which);
                // The callback runs on the camera thread, not on the caller's thread.
                if (camera == null) {
                    callback.onInitFailed();
                } else {
                    if (prepareCamera()) {
                        callback.onInitSuccess(camera);
                    } else {
                        callback.onInitFailed();
                    }
                }
            }
        });
    }

    public boolean releaseCamera() {
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    camera.setPreviewCallbackWithBuffer(null);
                    camera.release();
                } catch (Throwable ignored) {
                }
            }
        });
        // Always returns true, because the release is only queued here.
        return true;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
    }

    public boolean startPreview() {
        // The real result is known only when this runs on the camera thread; a posted call returns
        // true at once, whatever happens later.
        if (Looper.myLooper() == cameraHandler.getLooper()) {
            return startPreviewInternal();
        } else {
            cameraHandler.post(new Runnable() {
                @Override
                public void run() {
                    startPreviewInternal();
                }
            });
            return true;
        }
    }

    public boolean stopPreview() {
        if (Looper.myLooper() == cameraHandler.getLooper()) {
            return stopPreviewInternal();
        } else {
            cameraHandler.post(new Runnable() {
                @Override
                public void run() {
                    stopPreviewInternal();
                }
            });
            return true;
        }
    }
}
