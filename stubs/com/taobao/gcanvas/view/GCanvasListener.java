/**
 * Stand-in for the canvas engine's (GCanvas) GCanvasListener: told about the drawing surface
 * (ready, each frame, size change, going away). The canvas engine here is a stand-in.
 */
package com.taobao.gcanvas.view;

public interface GCanvasListener {
    void onSurfaceAvailable();

    void onFrameUpdated();

    void onSurfaceDestroyStart();

    void onSurfaceDestroyed();

    void onSurfaceSizeChanged(int w, int h);
}
