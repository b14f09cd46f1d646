/*
 * Abstract base for camera back ends, holding the context, the state callback and the video
 * strategy that picks preview size and frame rate; subclasses supply the lifecycle, capture,
 * flash, focus, zoom, preview geometry and receiver-registration operations.
 */
package com.taobao.taopai.camera;

import android.content.Context;
import android.view.SurfaceHolder;

public abstract class CameraImpl {

    /**
     * Used as the desired preview width of the default strategy, not as a height; a 1280-wide 16:9
     * size is 1280x720.
     */
    public static final int VIDEO_720P = 1280;

    /**
     * Lifecycle and error notifications a back end delivers to its owner; each method receives the
     * camera that raised it.
     */
    public interface Callback {
        void onOpen(CameraImpl camera);
        void onPreviewStart(CameraImpl camera);
        void onConfigure(CameraImpl camera);
        void onStop(CameraImpl camera);
        void onError(CameraImpl camera, int errorCode, Exception exception);
    }

    protected final Context mContext;
    protected final Callback mCallback;
    /**
     * Starts as a 1280-wide, 16:9, 30 fps strategy and stays non-null because setVideoStrategy
     * ignores null.
     */
    protected VideoStrategy mVideoStrategy = new DefaultVideoStrategy(VIDEO_720P);

    public CameraImpl(Context context, Callback callback) {
        this.mCallback = callback;
        this.mContext = context;
    }

    public abstract void start() throws Exception;
    public abstract void stop();
    public abstract void takePicture();
    public abstract void addOutputTarget(SurfaceHolder sh);
    public abstract void setFlashlight(boolean enabled);
    public abstract boolean getFlashlight();
    public abstract boolean hasFlashlight();
    public abstract void setFacing(int facing);
    public abstract int getFacing();
    public abstract void zoom(boolean in);
    public abstract void autoFocus(float x, float y, float radius, AutoFocusCallback callback);
    public abstract boolean hasFrontFacingCamera();
    public abstract boolean isAutoFocusActive();
    public abstract float[] getPreviewDisplayMatrix();
    public abstract boolean isPreviewDataMirrored();
    public abstract int getPreviewBufferWidth();
    public abstract int getPreviewBufferHeight();
    public abstract int getDisplayRotation();
    public abstract int getDisplayWidth();
    public abstract int getDisplayHeight();
    public abstract int getSensorOrientation();

    public void setVideoStrategy(VideoStrategy strategy) {
        // A null argument leaves the current strategy in place rather than clearing it.
        if (strategy != null) {
            mVideoStrategy = strategy;
        }
    }

    public abstract void addCameraPreviewReceiver(PreviewReceiver receiver);
    public abstract void removeCameraPreviewReceiver(PreviewReceiver receiver);
    public abstract void addPictureReceiver(PictureReceiver receiver);
    public abstract void removePictureReceiver(PictureReceiver receiver);

    /**
     * Reports the success flag of an autoFocus request with the camera that handled it.
     */
    public interface AutoFocusCallback {
        void onAutoFocus(boolean success, CameraImpl camera);
    }
}
