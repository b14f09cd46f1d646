package com.alibaba.mobile.canvas.view;

/** Stand-in for the canvas engine's CanvasRenderListener: the events of a canvas's life and its surface; each does nothing unless overridden. */
public abstract class CanvasRenderListener {
    public void onCanvasInit(CanvasCommonResult result) {
    }

    public void onCanvasFrameUpdate(CanvasCommonResult result) {
    }

    public void onCanvasSurfaceAvailable(CanvasCommonResult result) {
    }

    public void onCanvasSurfaceSizeChanged(int width, int height, CanvasCommonResult result) {
    }

    public void onCanvasSurfaceDestroyed(CanvasCommonResult result) {
    }

    public void onCanvasDestroyed(CanvasCommonResult result) {
    }
}
