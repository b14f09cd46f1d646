/*
 * Builds the JS reply for a finished draw, sends it under the stored callback id, then tells the
 * widget listener the draw finished. With the draw-callback feature off, an empty object is sent.
 */
package com.alibaba.mobile.tinycanvas.widget;

import com.alibaba.fastjson.JSONObject;

class DrawResultTask
        implements Runnable {
    final DrawCallback callback;

    public void run() {
        JSONObject bridgeData = new JSONObject();
        if ((callback.widget.params.getFeature()).isDrawCallbackEnabled()) {
            bridgeData.put("success", Boolean.valueOf(true));
            // extraData is read unguarded, so it must be non-null when the feature is on; absent
            // timestamp keys are simply left out of the reply.
            if (callback.extraData.containsKey("timeStamp")) {
                bridgeData.put("sendTimestamp", callback.extraData.get("timeStamp"));
            }
            if (callback.extraData.containsKey("receiveTimestamp")) {
                bridgeData.put("receiveTimestamp", callback.extraData.get("receiveTimestamp"));
            }
            bridgeData.put("callbackTimestamp", Long.valueOf(System.currentTimeMillis()));
        }
        callback.widget.invokeJsCallback(bridgeData, callback.callbackId);
        if (callback.widget.listener != null) {
            callback.widget.listener.onDrawFinished();
        }
    }

    DrawResultTask(DrawCallback callback) {
        this.callback = callback;
    }
}
