package com.alibaba.triver.embed.camera.base;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Stand-in for the mini-app camera library's preview surface base: keeps the surface size and the
 * preview size, and tells the one listener (the camera) when the surface changes or shows a new
 * frame. A preview without GL has no texture id (0) and no GL context.
 */
public abstract class PreviewImpl {

    /** What a camera hears from its preview surface. */
    public interface Callback {
        void onSurfaceChanged();

        void onSurfaceUpdated();
    }

    private Callback mCallback;
    private int mWidth;
    private int mHeight;
    private int mPreviewWidth;
    private int mPreviewHeight;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public abstract View getView();

    public abstract boolean isReady();

    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    public Surface getSurface() {
        return null;
    }

    public int getTextureId() {
        return 0;
    }

    public EGLContext getEglContext() {
        return null;
    }

    public void setDisplayOrientation(int displayOrientation) {
    }

    protected void dispatchSurfaceChanged() {
        if (mCallback != null) {
            mCallback.onSurfaceChanged();
        }
    }

    protected void dispatchSurfaceUpdated() {
        if (mCallback != null) {
            mCallback.onSurfaceUpdated();
        }
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setPreviewSize(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
    }

    public int getPreviewWidth() {
        return mPreviewWidth;
    }

    public int getPreviewHeight() {
        return mPreviewHeight;
    }
}
