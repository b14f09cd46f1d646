/*
 * Drives a camera preview into an attached SurfaceView: the surface callbacks open the camera once
 * the surface exists and release it when the surface goes away. Opening picks a camera by facing,
 * posts a resize of the view to the main thread and starts the preview. Taking a picture hands the
 * JPEG to the configured callback and then reopens the camera, and switching between front and
 * back reopens it the same way. attachSurfaceView must be called before the surface is created, so
 * that the callbacks are registered and surfaceView is set.
 */
package com.talvario.android.gallery.camera;

import android.content.Context;
import com.talvario.android.gallery.utils.DeviceUtils;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class CameraClient extends RecordCamera implements SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private boolean useFrontCamera;
    private final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    /**
     * Does nothing until setPictureCallback replaces it.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

        }
    };
    /**
     * By default the view's height becomes its measured width times the camera's width-to-height
     * ratio.
     */
    private ResizeStrategy resizeStrategy = new ResizeStrategy() {
        @Override
        public int resize(int measuredWidth, float cameraAspectRatio) {
            return (int) (measuredWidth * cameraAspectRatio);
        }
    };

    public CameraClient(Context context) {
        this(DeviceUtils.getScreenSize(context));
    }

    public CameraClient(Point point) {
        super(point);
        setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Hands each frame buffer back to the camera so a later frame can fill it again.
                camera.addCallbackBuffer(data);
            }
        });
    }

    private void openAndPreview() {
        openCamera(new BaseCameraOperation.InitCallback() {
            @Override
            public void onInitSuccess(Camera camera) {
                try {
                    // The resize is posted to the main looper rather than run here, so the layout
                    // change happens on the UI thread after this callback returns.
                    scheduleSizeUpdate();
                    camera.setPreviewDisplay(surfaceView.getHolder());
                    startPreview();
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onInitFailed() {
            }
        }, findCameraId(useFrontCamera
                ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK));
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the index of the first camera whose facing matches the requested one.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return facing;
    }

    private void stopAndRelease() {
        stopPreview();
        releaseCamera();
    }

    private void updatePreviewSize() {
        try {
            Camera.Size size = getCamera().getParameters().getPreviewSize();
            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            lp.width = surfaceView.getMeasuredWidth();
            // Example: a measured width of 1080 with a 1920x1080 preview gives a ratio of about
            // 1.78 and, with the default strategy, a height of 1920.
            lp.height = resizeStrategy.resize(lp.width, (float) size.width / size.height);
            surfaceView.setLayoutParams(lp);
        } catch (Throwable ignored) {
        }
    }

    private void scheduleSizeUpdate() {
        mainHandler2.post(new Runnable() {
            @Override
            public void run() {
                updatePreviewSize();
            }
        });
    }

    public void takePicture2() {
        try {
            getCamera().takePicture(

                    new Camera.ShutterCallback() {        //快门按下的回调

                        public void onShutter() {
                        }
                    },
                    null,
                    null,

                    //对jpeg图像的回调
                    new Camera.PictureCallback() {
                        public void onPictureTaken(byte[] data, Camera camera) {
                            pictureCallback.onPictureTaken(data, camera);
                            // The preview stops once a picture is taken, so the camera is released
                            // and reopened with the same facing to resume it.
                            stopAndRelease();
                            openAndPreview();
                        }
                    });
        } catch (Throwable ignored) {
        }
    }

    public boolean isUsingFrontCamera() {
        return useFrontCamera;
    }

    public void setPictureCallback(Camera.PictureCallback callback) {
        pictureCallback = callback;
    }

    public void setResizeStrategy(ResizeStrategy strategy) {
        resizeStrategy = strategy;
    }

    public void switchCamera() {
        // The flag is flipped before reopening because openAndPreview reads it to choose which
        // camera to open.
        useFrontCamera = !useFrontCamera;
        stopAndRelease();
        openAndPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceHolder.setKeepScreenOn(true);
        openAndPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        stopAndRelease();
    }

    public void attachSurfaceView(SurfaceView view) {
        surfaceView = view;
        view.getHolder().addCallback(this);
    }

    public interface ResizeStrategy {
        int resize(int measuredWidth, float cameraAspectRatio);
    }
}
