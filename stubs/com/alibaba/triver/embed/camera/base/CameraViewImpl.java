package com.alibaba.triver.embed.camera.base;

import android.hardware.Camera;
import android.view.View;

import java.util.Set;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Stand-in for the mini-app camera library's camera base: what a camera view asks of a camera
 * device (open, close, preview, facing, ratio, focus, flash, picture, frame callbacks), the
 * listener it tells when the device opens or closes, and the callbacks that receive preview frames,
 * preview textures and pictures.
 */
public abstract class CameraViewImpl {

    /** Told when the device opens or closes. */
    public interface OpenCallback {
        void onCameraOpened();

        void onCameraClosed();
    }

    /** Receives each preview frame as bytes. */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int format, int width, int height, int stride, int scanline, boolean isRight);
    }

    /** Receives each preview frame as a GL texture. */
    public interface PreviewTextureCallback {
        void onFrameAvailable(int textureId, EGLContext eglContext, int textureWidth, int textureHeight, float[] transformMatrix);
    }

    /** Receives a taken picture, or why none was taken. */
    public interface TakePictureCallback {
        void onPictureTaken(byte[] data);

        void onPictureError(int errorCode, String errorMessage);
    }

    protected final OpenCallback mCallback;
    protected final PreviewImpl mPreview;

    public CameraViewImpl(OpenCallback callback, PreviewImpl preview) {
        mCallback = callback;
        mPreview = preview;
    }

    public View getView() {
        return mPreview.getView();
    }

    public abstract boolean start();

    public abstract void stop();

    public abstract boolean isCameraOpened();

    public abstract boolean isCameraParamInit();

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract Camera getCamera();

    public abstract void setFacing(int facing);

    public abstract int getFacing();

    public abstract Set<AspectRatio> getSupportedAspectRatios();

    public abstract boolean setAspectRatio(AspectRatio ratio);

    public abstract AspectRatio getAspectRatio();

    public abstract void setAutoFocus(boolean autoFocus);

    public abstract boolean getAutoFocus();

    public abstract void setFlash(int flash);

    public abstract int getFlash();

    public abstract void takePicture(TakePictureCallback callback);

    public abstract void setDisplayOrientation(int displayOrientation);

    public abstract void updateCameraParam(Camera.Parameters cameraParam);

    public abstract void setPreviewSize(Size size);

    public abstract void restorePreviewSize();

    public abstract void setPreviewCallback(PreviewCallback callback);

    public abstract void setPreviewTextureCallback(PreviewTextureCallback callback);
}
