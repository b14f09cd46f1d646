/*
 * Wraps a GCanvasObject that draws to a Surface supplied by the caller and exposes it as a View.
 * Surface lifecycle calls pass straight through to the canvas object. The only event read back is
 * a frame update, reported through the callback given with the surface. setCanvasObject must be
 * called before any onSurface method, since those dereference the canvas object directly.
 */
package com.alibaba.mobile.tinycanvas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.webkit.ValueCallback;

import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;
import com.taobao.gcanvas.view.GCanvasListener;
import com.taobao.gcanvas.view.GCanvasObject;

/**
 * Wraps a GCanvasObject drawn on an external surface as an Android view.
 */
public class ExternalSurfaceCanvasView extends View {

    private GCanvasObject canvasObject;

    private GCanvasListener canvasListener;
    private ValueCallback<Integer> onFrameAvailableCallback;

    public ExternalSurfaceCanvasView(Context context) {
        this(context, null);
    }

    public ExternalSurfaceCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onViewInit();
    }

    private void onViewInit() {
        // Of this listener's callbacks only onFrameUpdated acts; the surface callbacks are empty,
        // because the surface lifecycle arrives through this view's own onSurface methods instead.
        canvasListener = new GCanvasListener() {
            @Override
            public void onSurfaceAvailable() {
            }

            @Override
            public void onSurfaceDestroyStart() {
            }

            @Override
            public void onSurfaceDestroyed() {
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
            }

            @Override
            public void onFrameUpdated() {
                notifyFrameUpdate();
            }
        };
    }

    /**
     * 获取底层的GCanvas,用于执行GCanvas命令
     */
    public GCanvasObject getCanvasObject() {
        return canvasObject;
    }

    public void onSurfaceAvailable(Surface surface, int width, int height, ValueCallback<Integer> onFrameAvailableCallback) {
        TinyLogUtils.logTinyInfo(String.format("onSurfaceAvailable called %s", this));
        canvasObject.onSurfaceAvailable(surface, width, height);
        // The callback is stored once the canvas object knows the surface and cleared in
        // onSurfaceDestroyed, so frame updates after destruction reach nobody.
        this.onFrameAvailableCallback = onFrameAvailableCallback;
    }

    public void onSurfaceDestroyed(Surface surface) {
        TinyLogUtils.logTinyInfo(String.format("onSurfaceAvailable called %s", this));
        canvasObject.onSurfaceDestroyed(surface);
        this.onFrameAvailableCallback = null;
    }

    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        TinyLogUtils.logTinyInfo(String.format("onSurfaceSizeChanged called %s, surface=%s w=%d,h=%d", this, surface, width, height));
        canvasObject.onSurfaceSizeChanged(surface, width, height);
    }

    public void setCanvasObject(GCanvasObject canvasObject) {
        this.canvasObject = canvasObject;

        // Installs the frame listener on the new object; passing null throws a
        // NullPointerException here.
        this.canvasObject.setListener(canvasListener);
    }

    private void notifyFrameUpdate() {
        // Reads the field once into a local so the null check and the call use the same reference
        // even if the surface is destroyed in between; the value passed is always 0.
        ValueCallback<Integer> onFrameAvailableCallback = this.onFrameAvailableCallback;
        if (onFrameAvailableCallback != null) {
            onFrameAvailableCallback.onReceiveValue(0);
        }
    }
}
