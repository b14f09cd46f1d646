package com.alibaba.mobile.canvas.data;

import com.alibaba.mobile.canvas.misc.CanvasOptions;

/** Stand-in for the canvas engine's CanvasDesc: which canvas a dump is about (its ids). */
public class CanvasDesc {
    public String traceId;
    public String sessionId;
    public String canvasId;

    public CanvasDesc(CanvasOptions options) {
        if (options != null) {
            traceId = options.traceId;
            sessionId = options.canvasSessionId;
            canvasId = options.canvasId;
        }
    }
}
