/*
 * Receives the image plugin's save result for a toTempFilePath request and answers JS through the
 * originating task's callback id. A result that contains an error key produces an error reply, a
 * log line and a render-failure trace.
 */
package com.alibaba.mobile.tinycanvas.widget;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobile.tinycanvas.backend.GCanvasBackend;
import com.alibaba.mobile.tinycanvas.plugin.TinyImagePlugin;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;
import com.alibaba.mobile.tinycanvas.util.TinyTraceUtil;

class SaveResultCallback
        implements TinyImagePlugin.ImageSaveCallback {
    final TempFileResultTask task;

    /**
     * 接收保存结果
     * 转码canvas图像后保存结果
     *
     * @param result 结果JSON
     */
    @Override
    public void onSaved(JSONObject result) {
        TinyLogUtils.logTinyInfo("toTempFilePath save finished:" + result);
        JSONObject bridgeResult = new JSONObject();
        if (result.containsKey("error")) {
            bridgeResult.put("error", result.getString("error"));

            //打印日志
            TinyLogUtils.logTinyInfo("toTempFilePath save to file fail");
            //上传报警
            String appId = task.widget.getAppId();
            String domId = task.widget.getCanvasDomId();
            GCanvasBackend canvasBackend = task.widget.backend;
            // The trace gets the original request data from the task and the widget's current
            // cubeMode, along with app id, dom id and backend.
            TinyTraceUtil.traceRenderFailure(appId, domId, canvasBackend, task.request, "3", task.widget.cubeMode);
        } else {
            // fastjson's getString gives null for a missing key, so a result without either path
            // still replies, with null values.
            bridgeResult.put("apFilePath", result.getString("apFilePath"));
            bridgeResult.put("tempFilePath", result.getString("tempFilePath"));
        }
        //回调JS
        task.widget.invokeJsCallback(bridgeResult, task.callbackId);
    }

    SaveResultCallback(TempFileResultTask task) {
        this.task = task;
    }
}
