/*
 * Runs on the main thread after a toTempFilePath backend call. It turns the result into image
 * bytes and packs them into a map with the app id, a millisecond-time id and the env's app name as
 * sessionId. It hands that map to the image plugin, whose SaveResultCallback replies to JS.
 */
package com.alibaba.mobile.tinycanvas.widget;

import com.alibaba.mobile.tinycanvas.plugin.TinyImagePlugin;
import com.alibaba.mobile.tinycanvas.plugin.TinyPluginManager;

import java.util.HashMap;
import java.util.Map;

class TempFileResultTask
        implements Runnable {
    final Object callbackId;
    final Object request;
    final Object result;
    final TinyCanvasWidget widget;

    public void run() {
        byte[] bytes;
        // A null result is not a stop: saveImage is still called, with null bytes.
        if (result == null) {
            widget.logDebug("toTempFilePath result empty!");
            bytes = null;
        } else {
            // A non-null result must be a byte[]; any other type throws ClassCastException here.
            bytes = (byte[]) result;
            widget.logDebug("toTempFilePath result:" + bytes.length);
        }


        Map param = new HashMap();
        //appId设置
        param.put("appId", widget.getAppId());
        //ID设置
        param.put("id", String.valueOf(System.currentTimeMillis()));
        //字节内容（图片）设置
        param.put("bytes", bytes);
        // getEnv must be non-null at this point, or this line throws.
        param.put("sessionId", widget.getEnv().getAppName());

        TinyImagePlugin plugin = TinyPluginManager.getInstance().getImagePlugin();
        //保存图片并返回信息
        plugin.saveImage(param, new SaveResultCallback(this));
    }

    TempFileResultTask(TinyCanvasWidget widget, Object result, Object canvasImageData, Object callbackId) {
        this.widget = widget;
        this.result = result;
        // The canvas request data is kept only so a failed save can be traced with it.
        this.request = canvasImageData;
        this.callbackId = callbackId;
    }
}
