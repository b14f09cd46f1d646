/*
 * Base for returning a result to a script call: subclasses implement sendResult, and the public
 * methods add a status entry before handing a map to it. The Context is held weakly, so getContext
 * returns null once it has been collected or was never set.
 */
package com.taobao.windmill.module.base;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class JSInvokeContext<T> {

    protected WeakReference<Context> contextRef;

    @Nullable
    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }


    protected abstract void sendResult(Map<String, Object> data);


    public void completeWithStatus(Status status, Object data) {
        // A Map argument is changed in place and any existing status key is overwritten; anything
        // else, null included, is wrapped in a new map with status and data keys.
        if (data instanceof Map) {
            ((Map) data).put("status", status.statusText());
            sendResult((Map) data);
        } else {
            Map<String, Object> result = new HashMap<>();
            result.put("status", status.statusText());
            result.put("data", data);
            sendResult(result);
        }
    }

    public void succeed(Object data) {
        Status status = Status.SUCCESS;
        if (data instanceof Map) {
            ((Map) data).put("status", status.statusText());
            sendResult((Map) data);
        } else {
            Map<String, Object> result = new HashMap<>();
            result.put("status", Status.SUCCESS.statusText());
            result.put("data", data);
            sendResult(result);
        }
    }

    public void fail(Object data) {
        completeWithStatus(Status.FAILED,data);
    }
}
