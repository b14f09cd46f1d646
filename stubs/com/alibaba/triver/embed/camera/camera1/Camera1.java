/*
 * No device is opened: start always succeeds and tells the listener, while stop tells it only when
 * the camera was open, and startPreview previews only while open. The supported ratios are just
 * the current one, and setAspectRatio returns false for null or for an equal ratio.
 */
package com.alibaba.triver.embed.camera.camera1;

import android.hardware.Camera;

import com.alibaba.triver.embed.camera.base.AspectRatio;
import com.alibaba.triver.embed.camera.base.CameraViewImpl;
import com.alibaba.triver.embed.camera.base.PreviewImpl;
import com.alibaba.triver.embed.camera.base.Size;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the mini-app camera library's device camera (plain: a camera device that gives no
 * frames). It keeps the settings it is given (facing, ratio, focus, flash, orientation, preview
 * size and the frame callbacks), opens and closes (telling its listener), has no device parameters
 * and answers a picture request with an error.
 */
public class Camera1 extends CameraViewImpl {

    public static final int ERROR_NO_CAMERA = -1;

    private boolean mOpened;
    private boolean mPreviewing;
    private int mFacing;
    private AspectRatio mAspectRatio = AspectRatio.of(4, 3);
    private boolean mAutoFocus;
    private int mFlash;
    private int mDisplayOrientation;
    private Size mPreviewSize;
    private PreviewCallback mPreviewCallback;
    private PreviewTextureCallback mPreviewTextureCallback;

    public Camera1(OpenCallback callback, PreviewImpl preview) {
        super(callback, preview);
    }

    @Override
    public boolean start() {
        mOpened = true;
        mPreviewing = true;
        if (mCallback != null) {
            mCallback.onCameraOpened();
        }
        return true;
    }

    @Override
    public void stop() {
        boolean wasOpened = mOpened;
        mOpened = false;
        mPreviewing = false;
        if (wasOpened && mCallback != null) {
            mCallback.onCameraClosed();
        }
    }

    @Override
    public boolean isCameraOpened() {
        return mOpened;
    }

    @Override
    public boolean isCameraParamInit() {
        return false;
    }

    @Override
    public void startPreview() {
        mPreviewing = mOpened;
    }

    @Override
    public void stopPreview() {
        mPreviewing = false;
    }

    @Override
    public Camera getCamera() {
        return null;
    }

    @Override
    public void setFacing(int facing) {
        mFacing = facing;
    }

    @Override
    public int getFacing() {
        return mFacing;
    }

    @Override
    public Set<AspectRatio> getSupportedAspectRatios() {
        return new HashSet<>(Collections.singletonList(mAspectRatio));
    }

    @Override
    public boolean setAspectRatio(AspectRatio ratio) {
        if (ratio == null || ratio.equals(mAspectRatio)) {
            return false;
        }
        mAspectRatio = ratio;
        return true;
    }

    @Override
    public AspectRatio getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    public void setAutoFocus(boolean autoFocus) {
        mAutoFocus = autoFocus;
    }

    @Override
    public boolean getAutoFocus() {
        return mAutoFocus;
    }

    @Override
    public void setFlash(int flash) {
        mFlash = flash;
    }

    @Override
    public int getFlash() {
        return mFlash;
    }

    @Override
    public void takePicture(TakePictureCallback callback) {
        if (callback != null) {
            callback.onPictureError(ERROR_NO_CAMERA, "no camera device");
        }
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        mDisplayOrientation = displayOrientation;
        mPreview.setDisplayOrientation(displayOrientation);
    }

    @Override
    public void updateCameraParam(Camera.Parameters cameraParam) {
    }

    @Override
    public void setPreviewSize(Size size) {
        mPreviewSize = size;
        if (size != null) {
            mPreview.setPreviewSize(size.getWidth(), size.getHeight());
        }
    }

    @Override
    public void restorePreviewSize() {
        mPreviewSize = null;
    }

    @Override
    public void setPreviewCallback(PreviewCallback callback) {
        mPreviewCallback = callback;
    }

    @Override
    public void setPreviewTextureCallback(PreviewTextureCallback callback) {
        mPreviewTextureCallback = callback;
    }
}
