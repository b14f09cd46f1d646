/**
 * Stand-in for the mini-app canvas's GCanvasBackend: the native canvas renderer behind a canvas
 * element (a plain stand-in). It keeps the canvas object, view and sizes it is given; as no
 * renderer runs, each call is answered at once with no result (null), which the widget reports the
 * way it reports an empty result of the engine.
 */
package com.alibaba.mobile.tinycanvas.backend;

import android.view.View;

import com.taobao.gcanvas.view.GCanvasObject;

public class GCanvasBackend extends CanvasBackend {
    private int canvasWidth;
    private int canvasHeight;
    private int width;
    private int height;
    private GCanvasObject canvasObject;
    private View view;
    private String appId;
    private String canvasDomId;
    private Listener listener;
    private boolean disposed;

    /** Told of the renderer's status and warnings. */
    public interface Listener {
        void onCanvasStatus(String appId, boolean notifySurfaceUpdate);

        void onCanvasWarning(String bizId, boolean headless);
    }

    public GCanvasBackend() {
    }

    public GCanvasBackend(GCanvasBackendParams params) {
        this.view = params.view;
        this.canvasObject = params.canvasObject;
        this.appId = params.appId;
        this.canvasDomId = params.canvasDomId;
        if (canvasObject != null) {
            this.canvasWidth = canvasObject.getCanvasOptions().canvasWidth;
            this.canvasHeight = canvasObject.getCanvasOptions().canvasHeight;
        }
    }

    public int getCanvasWidth() { return canvasWidth; }

    public int getCanvasHeight() { return canvasHeight; }

    public void setCanvasDimension(int width, int height) {
        this.canvasWidth = width;
        this.canvasHeight = height;
    }

    /** Resizes the drawing buffer (no render thread: done on the caller's thread). */
    public void resizeCanvas(int width, int height) {
        setCanvasDimension(width, height);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The view's laid-out width; the set view size when there is no view. */
    public int getViewWidth() {
        return view != null ? view.getWidth() : width;
    }

    public int getViewHeight() {
        return view != null ? view.getHeight() : height;
    }

    public GCanvasObject getCanvasObject() {
        return canvasObject;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void dispatch(CanvasCall call) {
        if (call == null || disposed) {
            return;
        }
        if (call.callback != null) {
            call.callback.onResult(null);
        }
    }

    /** Releases the canvas object; later calls are dropped. */
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        if (canvasObject != null) {
            canvasObject.destroy();
        }
        listener = null;
    }
}
