/*
 * Turns canvas trace events into alarms sent through ITriverAppMonitorProxy under module
 * "GCanvasTriver" and point "exception". Each task map is logged first. A non-empty eventName
 * sends it to reportEventAlarm, which reads message and a JSON extraInfo string. Otherwise
 * reportExtParamAlarm flattens the extParam map into the alarm message. Both tag the alarm with
 * the app id alone.
 */
package com.alibaba.triver.triver_render.view.canvas.tinyapp;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobile.canvas.misc.CanvasUtil;
import com.alibaba.mobile.canvas.plugin.CanvasTracePlugin;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExceptionTraceImpl implements CanvasTracePlugin {

    public static final String TRIVER_CANVAS_MOINTORPOINT_EXCEPTION = "exception";
    public static final String APPID = "appId";
    @Override
    public void trace(Map<String, Object> taskInfo) {
        TinyLogUtils.logTinyInfo(String.format("[CanvasTracePlugin]:%s", taskInfo));

        String eventName = CanvasUtil.getMapStringValue(taskInfo, "eventName");
        if (!TextUtils.isEmpty(eventName)) {
            reportEventAlarm(taskInfo, eventName);
        } else {
            reportExtParamAlarm(taskInfo);
        }
    }

    /**
     * Returns an empty map when extraInfo is empty, parses to null, or fails to parse; a parse
     * failure is logged. Otherwise the parsed JSONObject itself serves as the map, so later
     * removals change that object.
     */
    private Map<String, String> parseExtraInfo(String extraInfo) {
        Map<String, String> tagMap = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(extraInfo)) {
                JSONObject extraJson = JSON.parseObject(extraInfo);
                if (extraJson != null) {
                    tagMap = (Map) extraJson;
                }
            }
        } catch (Exception e) {
            TinyLogUtils.logWarningWithThrowable("Canvas:Tiny", e);
        }
        return tagMap;
    }

    private void reportEventAlarm(Map<String, Object> taskInfo, String eventName) {
        String message = CanvasUtil.getMapStringValue(taskInfo, "message");
        String extraInfo = CanvasUtil.getMapStringValue(taskInfo, "extraInfo");
        Map<String, String> tagMap = parseExtraInfo(extraInfo);
        String appId = "";
        // appId is moved out of the parsed tags, and the remaining keys are not sent. Example:
        // extraInfo {"appId":"a1","k":"v"} yields the tag {"app_id":"a1"}.
        if (tagMap.containsKey(APPID)) {
            appId = tagMap.get(APPID);
            tagMap.remove(APPID);
        }

        JSONObject tagObj = new JSONObject();
        tagObj.put("app_id", appId);

        // GL_INFO events use their own error code; every other event name shares the default one.
        String errCode = "102015";
        if (eventName.equals("GL_INFO")) {
            errCode = "100722";
        }
        RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(false, "GCanvasTriver", TRIVER_CANVAS_MOINTORPOINT_EXCEPTION, errCode, message, tagObj.toJSONString());
    }

    private void reportExtParamAlarm(Map<String, Object> taskInfo) {
        // Here the app id comes straight from taskInfo, and eventId serves as the alarm's error
        // code.
        String appId = CanvasUtil.getMapStringValue(taskInfo, "appId");
        String eventId = CanvasUtil.getMapStringValue(taskInfo, "eventId");
        Map extParamMap = (Map) taskInfo.get("extParam");

        JSONObject tagObj = new JSONObject();
        tagObj.put("app_id", appId);

        StringBuilder extParams = new StringBuilder();
        if (extParamMap != null) {
            Iterator<Map.Entry<String, Object>> itEntry = extParamMap.entrySet().iterator();
            while (itEntry.hasNext()) {
                Map.Entry<String, Object> entry = itEntry.next();
                String key = entry.getKey();
                String value = entry.getValue().toString();

                // Each entry adds "key-value" plus a newline, in the map's iteration order. The
                // length check runs after the append, so the entry that crosses 100 characters is
                // kept whole. For example, three 40-character lines give 120 characters, and then
                // the loop stops.
                extParams.append(key).append("-").append(value).append("\n");
                if (extParams.length() > 100) {
                    break;
                }
            }
        }

        RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(false, "GCanvasTriver", TRIVER_CANVAS_MOINTORPOINT_EXCEPTION, eventId, extParams.toString(), tagObj.toJSONString());
    }
}
