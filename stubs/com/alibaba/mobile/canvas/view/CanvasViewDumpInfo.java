package com.alibaba.mobile.canvas.view;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the canvas engine's CanvasViewDumpInfo: the native view's start-up costs, read from its JSON dump (null where there is none). */
public class CanvasViewDumpInfo {
    public long initCanvasCoreCost;
    public long initEGLCost;

    public static CanvasViewDumpInfo deserialize(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            CanvasViewDumpInfo info = new CanvasViewDumpInfo();
            info.initCanvasCoreCost = object.optLong("initCanvasCoreCost");
            info.initEGLCost = object.optLong("initEGLCost");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
