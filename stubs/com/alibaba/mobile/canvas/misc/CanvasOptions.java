package com.alibaba.mobile.canvas.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the canvas engine's CanvasOptions: a canvas's settings, read from the map it is
 * created with (ids, size, off-screen, async rendering, frame sync, memory dump), and passed to
 * the native view as key/value text.
 */
public class CanvasOptions {
    public String traceId;
    public String canvasSessionId;
    public String canvasId;
    public String canvasIdPrefix;
    public int canvasWidth;
    public int canvasHeight;
    public boolean offscreen;
    public boolean asyncRender;
    public boolean syncCanvasFrameVsync;
    public boolean enableMemoryDump;

    public static CanvasOptions fromMap(Map<String, Object> props) {
        CanvasOptions options = new CanvasOptions();
        if (props == null) {
            return options;
        }
        options.traceId = CanvasUtil.toStr(props.get("traceId"));
        options.canvasSessionId = CanvasUtil.toStr(props.get("sessionId"));
        options.canvasId = CanvasUtil.toStr(props.get("canvasId"));
        options.canvasIdPrefix = CanvasUtil.toStr(props.get("canvasIdPrefix"));
        options.canvasWidth = CanvasUtil.toInteger(props.get("canvasWidth"));
        options.canvasHeight = CanvasUtil.toInteger(props.get("canvasHeight"));
        options.offscreen = CanvasUtil.toBool(props.get("offscreen"), false);
        options.asyncRender = CanvasUtil.toBool(props.get("asyncRender"), false);
        options.syncCanvasFrameVsync = CanvasUtil.toBool(props.get("syncCanvasFrameVsync"), false);
        options.enableMemoryDump = CanvasUtil.toBool(props.get("enableMemoryDump"), false);
        return options;
    }

    public static String[] toStringArray(CanvasOptions options) {
        List<String> list = new ArrayList<>();
        if (options != null) {
            list.add("traceId");
            list.add(options.traceId);
            list.add("sessionId");
            list.add(options.canvasSessionId);
            list.add("canvasId");
            list.add(options.canvasId);
            list.add("offscreen");
            list.add(String.valueOf(options.offscreen));
            list.add("asyncRender");
            list.add(String.valueOf(options.asyncRender));
        }
        return list.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return "CanvasOptions{canvasId=" + canvasId + ", sessionId=" + canvasSessionId + ", size=" + canvasWidth + "x"
                + canvasHeight + ", offscreen=" + offscreen + "}";
    }
}
