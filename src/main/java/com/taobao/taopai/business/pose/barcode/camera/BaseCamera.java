/*
 * Opens the device camera on a worker thread or the main thread, lets a subclass configure it,
 * then runs a buffered preview whose frames go to onPreviewFrame. Calls are meant to follow the
 * order initCamera, then startPreview after onInitSuccess, then stopPreview and releaseCamera, all
 * acting on the shared mCamera. A main-thread handler drives a repeating autofocus task while
 * preview runs, and stopPreview clears it.
 */
package com.taobao.taopai.business.pose.barcode.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class BaseCamera implements BaseCameraOperation {

    private boolean mUseCameraThread;

    protected Camera mCamera;

    private byte[] mPreviewBuffer;

    private CameraThread mCameraThread;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns each frame's array to the camera after the subclass has seen it; with only one
     * buffer queued, skipping this would stop all later frames.
     */
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override public void onPreviewFrame(byte[] data, Camera camera) {
            BaseCamera.this.onPreviewFrame(data, camera);
            camera.addCallbackBuffer(data);
        }
    };

    /**
     * Reposts the focus task 2000 ms after each focus result, so focusing repeats until the
     * handler's queue is cleared.
     */
    private Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback() {
        @Override public void onAutoFocus(boolean success, Camera camera) {
            BaseCamera.this.mHandler.postDelayed(mAutoFocusTask, 2000);
        }
    };

    private Runnable mAutoFocusTask = new Runnable() {
        @Override public void run() {
            try {
                mCamera.autoFocus(mAutoFocusCallback);
            } catch (Throwable t) {
                Log.e("BaseCamera", "BaseCamera.autofocus error");
            }
        }
    };

    public BaseCamera(boolean useCameraThread) {
        mUseCameraThread = useCameraThread;
    }

    public BaseCamera() {
        this(true);
    }

    public void initCamera(final BaseCameraOperation.InitCallback callback) {
        if (mUseCameraThread) {
            mCameraThread = new CameraThread();
            mCameraThread.start();
        }

        // Camera.open runs on this looper's thread, so the camera's callbacks and the InitCallback
        // methods are delivered on that thread.
        Handler threadHandler = new Handler(mUseCameraThread ? mCameraThread.getLooper() : Looper.getMainLooper());
        threadHandler.post(new Runnable() {
            @Override public void run() {
                mCamera = getCameraInstance();
                if (mCamera == null) {
                    callback.onInitFailed();
                } else {
                    boolean ret = prepareCamera();
                    if (ret) {
                        callback.onInitSuccess(mCamera);
                    } else {
                        callback.onInitFailed();
                    }
                }
            }
        });
    }

    protected abstract boolean prepareCamera();

    protected boolean autoFocusSupported() {
        return false;
    }

    public boolean releaseCamera() {
        try {
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.release();
            return true;
        } catch (Throwable t) {
            return false;
        } finally {
            // The worker thread is quit even when release throws, for example when mCamera is null
            // because initialization failed.
            if (mUseCameraThread) {
                if (mCameraThread != null) {
                    mCameraThread.quit();
                }
            }
        }
    }

    public boolean startPreview() {
        try {
            // Sized at 1.5 bytes per pixel for a 1920x1080 4:2:0 frame, so 1920*1080*3/2 =
            // 3,110,400 bytes.
            mPreviewBuffer = new byte[1920 * 1080 * 3 / 2];
            mCamera.addCallbackBuffer(mPreviewBuffer);
            mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
            mCamera.startPreview();
            // Drops any pending focus task, so calling startPreview again does not run two focus
            // loops.
            mHandler.removeCallbacksAndMessages(null);
            // The timed focus loop runs only when autoFocusSupported returns false, which is the
            // default here.
            if (!autoFocusSupported()) {
                mHandler.postDelayed(mAutoFocusTask, 2000);
            }
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public boolean stopPreview() {
        try {
            mHandler.removeCallbacksAndMessages(null);
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            mPreviewBuffer = null;
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Returns null instead of throwing, so initCamera can report onInitFailed.
     */
    private Camera getCameraInstance() {
        try {
            return Camera.open();
        } catch (Throwable t) {
        }
        return null;
    }

    protected void onPreviewFrame(byte[] data, Camera camera) {
    }

    /**
     * A new callback takes effect only at the next startPreview, which registers this field, and
     * it must re-queue the buffer itself.
     */
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        this.mPreviewCallback = callback;
    }
}
