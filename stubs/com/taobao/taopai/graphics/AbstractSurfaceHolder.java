package com.taobao.taopai.graphics;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;

/**
 * Stand-in for the video engine's surface holder base: a SurfaceHolder over a Surface that the
 * subclass hands in (dispatchSurfaceChange, dispatchSizeChange); callbacks hear of it as they would
 * from a SurfaceView (destroyed for the old surface, created and changed for the new one).
 */
public abstract class AbstractSurfaceHolder implements SurfaceHolder {
    private final ArrayList<Callback> callbacks = new ArrayList<>();
    private Surface surface;
    private int format;
    private int width;
    private int height;

    protected void dispatchSurfaceChange(Surface newSurface, int format, int width, int height) {
        Callback[] list = callbacks.toArray(new Callback[0]);
        if (surface != null) {
            for (Callback callback : list) {
                callback.surfaceDestroyed(this);
            }
        }
        surface = newSurface;
        this.format = format;
        this.width = width;
        this.height = height;
        if (surface != null) {
            for (Callback callback : list) {
                callback.surfaceCreated(this);
            }
            for (Callback callback : list) {
                callback.surfaceChanged(this, format, width, height);
            }
        }
    }

    protected void dispatchSizeChange(int format, int width, int height) {
        this.format = format;
        this.width = width;
        this.height = height;
        if (surface != null) {
            for (Callback callback : callbacks.toArray(new Callback[0])) {
                callback.surfaceChanged(this, format, width, height);
            }
        }
    }

    @Override
    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

    @Override
    public Canvas lockCanvas() {
        return lockCanvas(null);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return surface == null ? null : surface.lockCanvas(dirty);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        if (surface != null) {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, width, height);
    }

    @Override
    public Surface getSurface() {
        return surface;
    }
}
