package com.taobao.gcanvas.view;

/** Stand-in for the canvas engine's RenderThreadProxy: runs the native renderer's work on the host's render thread. */
public interface RenderThreadProxy {
    void post(Runnable task);
}
