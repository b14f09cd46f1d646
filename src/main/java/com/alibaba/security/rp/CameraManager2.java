/*
 * Wraps one android.hardware.Camera for preview, autofocus, zoom and still capture, and hands
 * resolution and parameter choices to CameraConfigManager. openDriver opens the camera through
 * CameraOpener if none is held and binds it to a SurfaceHolder. On its first run it also
 * initializes the config manager and applies any framing size requested earlier. startPreview and
 * stopPreview toggle the previewing flag that requestPreviewFrame checks, and closeDriver releases
 * the camera and drops the cached framing rectangles. The lifecycle and framing methods
 * synchronize on the instance; the focus, zoom and capture helpers do not.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.alibaba.security.rp.camera.CameraOpener;

import java.io.IOException;
import java.util.Map;

public final class CameraManager2 {
    private static final String logTag = "b";

    private final Context context;
    private final CameraConfigManager configManager;

    /**
     * Stays -1 until setManualCameraId is called, and is passed unchanged to CameraOpener.open.
     */
    private int manualCameraId = -1;
    /**
     * Set once by openDriver and never cleared, so config initialization runs only once per
     * instance, even after closeDriver.
     */
    private boolean initialized;
    private boolean previewing;

    private Rect framingRect;
    private Rect framingRectInPreview;
    /**
     * Holds a framing size requested before initialization; openDriver applies it and then zeroes
     * both fields.
     */
    private int manualFramingWidth;
    private int manualFramingHeight;
    private Camera camera;

    private long firstFocusDelay = 0;
    private long autoFocusInterval = 2000;

    private static int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
        // Multiplying before dividing keeps integer precision: a 1080 resolution gives 5*1080/8 =
        // 675, which lies inside [240, 1200] and is returned as is.
        int dim = 5 * resolution / 8; // Target 5/8 of each dimension
        if (dim < hardMin) {
            return hardMin;
        }
        if (dim > hardMax) {
            return hardMax;
        }
        return dim;
    }

    public CameraManager2(Context context) {
        this.context = context;
        this.configManager = new CameraConfigManager(context);
    }

    /**
     * Blocks the calling thread for l seconds; an interrupt ends the sleep early and is only
     * logged.
     */
    public static void manySec(long l) {
        try {
            Thread.currentThread();
            Thread.sleep(l*1000);
        } catch (InterruptedException e) {
            Log.e("RPSDKLOG", e.getLocalizedMessage());
        }
    }

    public static void oneSec() {
        try {
            Thread.currentThread();
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Log.e("RPSDKLOG", e.getLocalizedMessage());
        }
    }

    /**
     * Unlike setCameraFocus this has no null check, so call it only while the camera is open.
     */
    public void cancelCameraFocus() {
        camera.cancelAutoFocus();
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Clearing both rectangles makes the next getFramingRect recompute them for whatever
            // camera is opened next.
            camera.release();
            camera = null;
            previewing = false;

            framingRect = null;
            framingRectInPreview = null;
        }
    }

    /**
     * set the camera facing what you need
     *
     * @param facing true for the front camera, false for the back camera
     * @return camera id if success, otherwise -1
     */
    public int findCamera(boolean facing) {//前或后
        Camera.CameraInfo info = new Camera.CameraInfo();
        //获得已安装的摄像头的数量。
        int numCameras = Camera.getNumberOfCameras();
        // Returns the first camera id whose facing matches, so with two front cameras only the
        // lower id is found.
        if (numCameras < 0) {
            return -1;
        }
        for(int i = 0; i < numCameras; ++i) {
            Camera.getCameraInfo(i, info);
            if(info.facing == (facing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)) {
                return i;
            }
        }
        return -1;
    }

    public Camera getCamera() {
        return camera;
    }

    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            Point screenResolution = configManager.getScreenResolution();
            if (screenResolution == null) {
                // Screen resolution not known yet
                return null;
            }

            // For a 1080x1920 screen, the width is 675 and the height is 5*1920/8 = 1200, capped
            // to 675. Offsets are (1080-675)/2 = 202 and (1920-675)/2 = 622, giving the rect (202,
            // 622, 877, 1297).
            int width = findDesiredDimensionInRange(screenResolution.x, 240, 1200);
            int height = findDesiredDimensionInRange(screenResolution.y, 240, 675);

            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
        }
        return framingRect;
    }

    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect framingRect = getFramingRect();
            if (framingRect == null) {
                return null;
            }
            // Copies the rectangle so that scaling never alters the cached screen-space
            // framingRect.
            Rect rect = new Rect(framingRect);
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();
            if (cameraResolution == null || screenResolution == null) {
                return null;
            }
            // Scales screen coordinates into camera preview coordinates. With a 1920x1080 preview
            // and a 1080x1920 screen, left 202 becomes 202*1920/1080 = 359 after integer division.
            rect.left = rect.left * cameraResolution.x / screenResolution.x;
            rect.right = rect.right * cameraResolution.x / screenResolution.x;
            rect.top = rect.top * cameraResolution.y / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.y / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * Reads fresh parameters on each call and needs an open camera.
     */
    public int getMaxZoom() {
        Camera.Parameters parameters = camera.getParameters();
        return parameters.getMaxZoom();
    }

    public int getZoomParameter() {
        Camera.Parameters parameters = camera.getParameters();
        return parameters.getZoom();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // A null result from the opener is reported to the caller as an IOException, and the
            // camera field stays unset.
            theCamera = CameraOpener.open(manualCameraId);
            if (theCamera == null) {
                throw new IOException();
            }
            camera = theCamera;
        }
        // The preview display is rebound on every call, even when the camera was already open.
        theCamera.setPreviewDisplay(holder);
        if (!initialized) {
            initialized = true;
            configManager.initFromCameraParameters(theCamera);
            if (manualFramingWidth > 0 && manualFramingHeight > 0) {
                setManualFramingRect(manualFramingWidth, manualFramingHeight);
                manualFramingWidth = 0;
                manualFramingHeight = 0;
            }
        }

        // The parameters are flattened before the desired ones are applied, so the catch block can
        // restore the camera to its prior state and retry in safe mode.
        Camera.Parameters parameters = theCamera.getParameters();
        String parametersFlattened = parameters == null ? null : parameters.flatten();
        try {
            configManager.setDesiredCameraParameters(theCamera, false);
        } catch (RuntimeException re) {
            //  Reset:
            Log.w(logTag, "Camera rejected parameters. Setting only minimal safe-mode parameters");
            Log.i(logTag, "Resetting to saved camera params: " + parametersFlattened);
            // With no saved snapshot there is nothing to restore, and the camera keeps whatever
            // state the failed call left it in.
            if (parametersFlattened != null) {
                parameters = theCamera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    theCamera.setParameters(parameters);
                    configManager.setDesiredCameraParameters(theCamera, true);
                } catch (RuntimeException re2) {
                    //  Give up.
                    Log.w(logTag, "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        }
    }

    public synchronized void requestPreviewFrame(Camera.PreviewCallback cb) {
        Camera theCamera = camera;
        // Outside an active preview the callback is not installed, and the request is dropped
        // without notice.
        if (theCamera != null && previewing) {
            theCamera.setPreviewCallback(cb);
        }
    }

    public void setAutoFocusInterval(long autoFocusInterval) {
        this.autoFocusInterval = autoFocusInterval;
    }

    public void setCameraFocus(Camera.AutoFocusCallback af) {
        if (camera == null) {
            return;
        }
        camera.autoFocus(af);
    }

    public void setCompatibleRotation(Map<String,Integer> rotate) {
        configManager.setCompatibleRotation(rotate);
    }

    public void setFirstFocusDelay(long delay) {
        this.firstFocusDelay = delay;
    }

    /**
     * Takes effect only at the next openDriver that has to open a camera, since an open camera is
     * reused.
     */
    public synchronized void setManualCameraId(int cameraId) {
        manualCameraId = cameraId;
    }

    public synchronized void setManualFramingRect(int width, int height) {
        if (initialized) {
            Point screenResolution = configManager.getScreenResolution();
            // Clamps to the screen, then centres the rectangle. On a 1080x1920 screen, a 2000x500
            // request becomes 1080x500 at left 0 and top (1920-500)/2 = 710.
            if (width > screenResolution.x) {
                width = screenResolution.x;
            }
            if (height > screenResolution.y) {
                height = screenResolution.y;
            }
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            // Forces getFramingRectInPreview to rescale from the new rectangle.
            framingRectInPreview = null;
        } else {
            // Before initialization there is no screen resolution, so the size waits for
            // openDriver to apply it.
            manualFramingWidth = width;
            manualFramingHeight = height;
        }
    }

    public void setZoomParameter(int zoom) {
        // Read-modify-write of the camera parameters; the zoom should lie between 0 and
        // getMaxZoom.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    public synchronized void startPreview() {
        long startTime = System.currentTimeMillis();
        Camera theCamera = camera;
        // Calling this while a preview is already running does nothing, which keeps the previewing
        // flag matched to the camera.
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            // Both log lines report milliseconds elapsed since startTime was taken on entry.
            Log.i(logTag,"SQY: startPreview.theCamera.startPreview Costs" + (System.currentTimeMillis() - startTime));
            previewing = true;
            Log.i(logTag,"SQY: startPreview new AutoFocusManager Costs" + (System.currentTimeMillis() - startTime));
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback jpeg) {
        if (camera != null) {
            // Passes null for the raw-image callback, so only the shutter and JPEG callbacks are
            // used; when no camera is open the call does nothing.
            camera.takePicture(shutter, null, jpeg);
        }
    }

}
