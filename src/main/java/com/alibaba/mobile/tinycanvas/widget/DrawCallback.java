/*
 * Backend callback for one draw call that keeps the widget, the message's extra data and the JS
 * callback id. On any result it runs a DrawResultTask synchronously on the calling thread and
 * ignores the result value.
 */
package com.alibaba.mobile.tinycanvas.widget;

import com.alibaba.mobile.tinycanvas.backend.CanvasBackend;

import java.util.Map;

class DrawCallback
        extends CanvasBackend.Callback {
    final Object callbackId;
    final Map extraData;
    final TinyCanvasWidget widget;

    @Override
    public void onResult(Object param) {
        new DrawResultTask(this).run();
    }

    DrawCallback(TinyCanvasWidget widget, Map extraData, Object callbackId) {
        this.widget = widget;
        this.extraData = extraData;
        this.callbackId = callbackId;
    }


}
