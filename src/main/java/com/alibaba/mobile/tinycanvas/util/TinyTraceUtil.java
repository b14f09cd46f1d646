/*
 * Builds flat string maps that describe canvas events and hands each one to traceEvent. traceEvent
 * wraps the map with the platform as appId, type "event" and a numeric event code, then passes it
 * to the trace plugin held by CanvasPluginManager. Each public trace method records the element id
 * and adds a renderer entry through putRendererType. Rectangle coordinates and JSON failure
 * details are flattened into one "extra_info" string by joinExtraInfo. The class keeps no state,
 * and events are dropped when no trace plugin is registered.
 */
package com.alibaba.mobile.tinycanvas.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobile.canvas.plugin.CanvasPluginManager;
import com.alibaba.mobile.canvas.plugin.CanvasTracePlugin;
import com.alibaba.mobile.tinycanvas.backend.GCanvasBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>支持Trace</p>
 */
public class TinyTraceUtil {

    /**
     * <p>map插入渲染器类型</p>
     */
    private static void putRendererType(Map<String, String> map, boolean webgl){
        // The boolean picks the renderer label, "cube" for webgl and "web" otherwise. Any existing
        // "renderer" entry in the map is overwritten.
        String renderer = webgl ? "cube" : "web";
        map.put("renderer", renderer);
    }

    /**
     * <p>将Map转换成String</p>
     */
    private static String joinExtraInfo(Map<String, String> extraInfo){
        // A null or empty map gives an empty string, not null, so extra_info never holds null.
        if (extraInfo == null || extraInfo.isEmpty()){
            return "";
        }
        List<String> tmp = new ArrayList<>();
        // Each entry becomes "key=value", and the entries are joined with "|". Order follows the
        // map's key iteration, which HashMap does not define. For example, x=1, y=2, w=3, h=4 may
        // come out as "w=3|x=1|h=4|y=2". A null value appears as "key=null" through string
        // concatenation.
        for(String key: extraInfo.keySet()){
            tmp.add(key + "=" + extraInfo.get(key));
        }
        if (tmp.isEmpty()){
            return "";
        }

        return TextUtils.join("|", tmp);
    }

    /**
     * <p>event上报</p>
     */
    public static void traceEvent(String platform, String eventId, Map<String, String> extParam){
        // Values are typed as Object, so extParam is nested as a map inside the payload rather
        // than joined into a string.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", platform);
        map.put("type", "event");
        map.put("eventId", eventId);
        map.put("extParam", extParam);

        // Without a registered trace plugin the event is silently discarded.
        CanvasTracePlugin plugin = CanvasPluginManager.getInstance().getTracePlugin();
        if (plugin != null) {
            plugin.trace(map);
        }
    }

    /**
     * <p>对应于：102010</p>
     */
    public static void traceCanvasLayout(String platform, String elementId, GCanvasBackend backend, int x, int y, int width, int height, boolean webgl){
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("canvas_dom_id", elementId);
        // backend must be non-null. Its canvas and view sizes are read at call time and reported
        // next to the layout rectangle.
        eventMap.put("canvas_width", String.valueOf(backend.getCanvasWidth()));
        eventMap.put("canvas_height", String.valueOf(backend.getCanvasHeight()));
        eventMap.put("width", String.valueOf(backend.getWidth()));
        eventMap.put("height", String.valueOf(backend.getHeight()));

        putRendererType(eventMap, webgl);

        // The x, y, width and height arguments go only into extra_info, separate from the
        // backend's own dimensions.
        Map<String, String> map = new HashMap<>();
        map.put("x", String.valueOf(x));
        map.put("y", String.valueOf(y));
        map.put("w", String.valueOf(width));
        map.put("h", String.valueOf(height));
        eventMap.put("extra_info", joinExtraInfo(map));

        traceEvent(platform, "102010", eventMap);
    }

    /**
     * <p>对应于：102013</p>
     */
    public static void traceImageUrl(String platform, String elementId, String url, boolean webgl){
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("canvas_dom_id", elementId);

        putRendererType(eventMap, webgl);

        // URLs longer than 1024 characters are cut to their first 1024. Null or empty URLs are
        // stored unchanged, including a null value.
        if (!TextUtils.isEmpty(url) && url.length() > 1024){
            url = url.substring(0, 1024);
        }
        eventMap.put("img_url", url);

        traceEvent(platform, "102013", eventMap);
    }

    /**
     * <p>对应于：102011、102012</p>
     */
    private static void traceGCanvasFailure(String platform, String elementId, GCanvasBackend backend, String eventCode, Object errorObj, String code, boolean webgl){
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("canvas_dom_id", elementId);
        eventMap.put("canvas_width", String.valueOf(backend.getCanvasWidth()));
        eventMap.put("canvas_height", String.valueOf(backend.getCanvasHeight()));
        eventMap.put("width", String.valueOf(backend.getWidth()));
        eventMap.put("height", String.valueOf(backend.getHeight()));
        // fail_code holds the caller's own error code. eventCode separately selects the event,
        // 102011 for render or 102012 for load.
        eventMap.put("fail_code", code);

        putRendererType(eventMap, webgl);

        // Only a JSONObject error is flattened, with each value converted through
        // TinyCanvasUtil.toText. Any other type, including null, leaves extra_info out of the
        // event.
        if (errorObj instanceof JSONObject){
            JSONObject json = (JSONObject)errorObj;
            Map<String, String> m = new HashMap<>();
            for(String k : json.keySet()){
                m.put(k, TinyCanvasUtil.toText(json.get(k)));
            }
            eventMap.put("extra_info", joinExtraInfo(m));
        }

        traceEvent(platform, eventCode, eventMap);

    }

    /**
     * <p>对应于：10203</p>
     */
    public static void traceCanvasSize(String platform, String elementId, int width, int height, boolean webgl){
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("canvas_dom_id", elementId);
        eventMap.put("width", String.valueOf(width));
        eventMap.put("height", String.valueOf(height));

        putRendererType(eventMap, webgl);

        traceEvent(platform, "10203", eventMap);
    }

    /**
     * <p>对应于：10205</p>
     */
    public static void traceAction(String platform, String elementId, String action, boolean webgl){
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("canvas_dom_id", elementId);
        // A null or empty action is stored as "", so the key always has a non-null value.
        eventMap.put("action", TextUtils.isEmpty(action) ? "" : action);

        putRendererType(eventMap, webgl);

        traceEvent(platform, "10205", eventMap);
    }


    /**
     * <p>对应于：10206</p>
     */
    public static void traceDrawAction(String platform, String elementId, String action, boolean webgl){
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("canvas_dom_id", elementId);
        // The draw action is normalised the same way, with null or empty becoming "".
        eventMap.put("draw_action_name", TextUtils.isEmpty(action) ? "" : action);

        putRendererType(eventMap, webgl);

        traceEvent(platform, "10206", eventMap);
    }

    /**
     * <p>对应于：10208</p>
     */
    public static void traceText(String platform, String elementId, String text, boolean webgl){
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("canvas_dom_id", elementId);
        // The text is stored as given and may be null, unlike the action fields above.
        eventMap.put("text", text);

        putRendererType(eventMap, webgl);

        traceEvent(platform, "10208", eventMap);
    }

    /**
     * <p>对应于：10207</p>
     */
    public static void traceVersion(String platform, String elementId, String version, boolean webgl){
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("canvas_dom_id", elementId);
        // The version string is passed through unchanged.
        eventMap.put("version", version);

        putRendererType(eventMap, webgl);

        traceEvent(platform, "10207", eventMap);

    }


    /**
     * <p>对应于：10209</p>
     */
    public static void traceElementRect(String platform, String elementId, int x, int y, int width, int height, boolean webgl){
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("canvas_dom_id", elementId);

        putRendererType(eventMap, webgl);

        Map<String, String> map = new HashMap<>();
        map.put("x", String.valueOf(x));
        map.put("y", String.valueOf(y));
        map.put("w", String.valueOf(width));
        map.put("h", String.valueOf(height));
        // Only the rectangle is reported here; no backend sizes are included.
        eventMap.put("extra_info", joinExtraInfo(map));

        traceEvent(platform, "10209", eventMap);
    }


    /**
     * <p>对应于：102012</p>
     */
    public static void traceLoadFailure(String platform, String elementId, GCanvasBackend backend, Object errorObj, String code, boolean webgl){
        // Load failures share the failure builder, differing only in event code 102012.
        traceGCanvasFailure(platform, elementId, backend, "102012", errorObj, code, webgl);
    }


    /**
     * <p>对应于：102011</p>
     */
    public static void traceRenderFailure(String platform, String elementId, GCanvasBackend backend, Object errorObj, String code, boolean webgl){
        // Render failures use event code 102011.
        traceGCanvasFailure(platform, elementId, backend, "102011", errorObj, code, webgl);
    }

    /**
     * <p>对应于：10204</p>
     */
    public static void traceDomEvent(String platform, String elementId, Map<String, String> map, boolean webgl){
        // The caller's map is modified in place and sent as the event payload, so it must be
        // non-null and mutable. The renderer entry and two id keys, both set to elementId, are
        // added to it.
        putRendererType(map, webgl);
        map.put("canvas_dome_id", elementId);
        map.put("canvas_dom_id", elementId);
        traceEvent(platform, "10204", map);
    }
}
