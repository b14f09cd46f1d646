package com.alibaba.mobile.canvas.data;

/** Stand-in for the canvas engine's CanvasDumpInfo: one report of a canvas's state and figures. */
public class CanvasDumpInfo {
    public CanvasDesc canvasDesc;
    public CanvasSize canvasSize;
    public String canvasStatus;
    public String contextType;
    public int frameCount;
    public CanvasFpsInfo fpsInfo;
    public CanvasMemoryInfo memoryInfo;
    public CanvasStartupInfo startupInfo;
}
