package com.alibaba.mobile.canvas.misc;

import com.alibaba.mobile.canvas.data.CanvasDumpInfo;
import com.alibaba.mobile.canvas.data.CanvasFpsInfo;
import com.alibaba.mobile.canvas.data.CanvasMemoryInfo;
import com.alibaba.mobile.canvas.data.CanvasStartupInfo;

/** Stand-in for the canvas engine's CanvasDataTrace: where the host reports a canvas's creation and its start-up, frame-rate and memory figures. */
public interface CanvasDataTrace {
    void traceCreate(CanvasDumpInfo dumpInfo);

    void tracePerfStarup(CanvasStartupInfo startupInfo, CanvasDumpInfo dumpInfo);

    void tracePerfFps(CanvasFpsInfo fpsInfo, CanvasDumpInfo dumpInfo);

    void tracePerfMemory(CanvasMemoryInfo memoryInfo, CanvasDumpInfo dumpInfo);
}
