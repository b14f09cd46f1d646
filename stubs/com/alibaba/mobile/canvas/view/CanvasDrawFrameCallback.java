package com.alibaba.mobile.canvas.view;

/** Stand-in for the canvas engine's CanvasDrawFrameCallback: told when a frame has been drawn. */
public interface CanvasDrawFrameCallback {
    void onDrawFrameFinished(CanvasDrawFrameResult result);
}
