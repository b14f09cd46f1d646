/*
 * Each trace call logs one info line with the event name, the env's app version (blank without an
 * env) and its figures; the perf calls leave dumpInfo out.
 */
package com.alibaba.triver.triver_render.view.canvas.tinyapp;

import com.alibaba.mobile.canvas.data.CanvasDumpInfo;
import com.alibaba.mobile.canvas.data.CanvasFpsInfo;
import com.alibaba.mobile.canvas.data.CanvasMemoryInfo;
import com.alibaba.mobile.canvas.data.CanvasStartupInfo;
import com.alibaba.mobile.canvas.misc.CanvasDataTrace;
import com.alibaba.mobile.tinycanvas.misc.TinyAppEnv;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;

/** Stand-in for the mini-app container's canvas data trace: a canvas's creation and figures, logged under its app. */
public class TriverCanvasDataTrace implements CanvasDataTrace {
    private final TinyAppEnv env;

    public TriverCanvasDataTrace(TinyAppEnv env) {
        this.env = env;
    }

    private void log(String what, Object figures) {
        TinyLogUtils.logTinyInfo("canvas " + what + " (" + (env == null ? "" : env.getAppVersion()) + "): " + figures);
    }

    @Override
    public void traceCreate(CanvasDumpInfo dumpInfo) {
        log("create", dumpInfo);
    }

    @Override
    public void tracePerfStarup(CanvasStartupInfo startupInfo, CanvasDumpInfo dumpInfo) {
        log("startup", startupInfo);
    }

    @Override
    public void tracePerfFps(CanvasFpsInfo fpsInfo, CanvasDumpInfo dumpInfo) {
        log("fps", fpsInfo);
    }

    @Override
    public void tracePerfMemory(CanvasMemoryInfo memoryInfo, CanvasDumpInfo dumpInfo) {
        log("memory", memoryInfo);
    }
}
