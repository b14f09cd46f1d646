/** Stand-in for the canvas engine's CanvasTracePlugin: receives the engine's trace events (a host registers one). */
package com.alibaba.mobile.canvas.plugin;

import java.util.Map;

public interface CanvasTracePlugin {
    void trace(Map<String, Object> event);
}
