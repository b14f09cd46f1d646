/**
 * Stand-in for the canvas engine's (GCanvas) GCanvasViewListener: the canvas view's user, told
 * when the surface is ready, changes size and goes away.
 */
package com.taobao.gcanvas.view;

public interface GCanvasViewListener {
    void onSurfaceReady();

    void onSurfaceChanged(int w, int h);

    void onSurfaceDestroyStart();

    void onSurfaceDestroyEnd();
}
