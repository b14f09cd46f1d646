/*
 * Handles a JavaScript function call on the worker by converting its third argument into a
 * JSONObject with d.q and passing it to k on the object from worker.f0(), if that object exists.
 * The call stops early when the worker is released or when t0 returns true for the arguments.
 * Every path returns null, and any Throwable is logged instead of being thrown back into the JS
 * engine.
 */
package com.alibaba.ariver.v8worker;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.jsi.standard.js.Arguments;
import com.alibaba.jsi.standard.js.JSCallback;
import com.alibaba.jsi.standard.js.JSValue;

public class AsyncJSCallback extends JSCallback {
    private V8Worker worker;

    public AsyncJSCallback(V8Worker worker) {
        this.worker = worker;
    }

    /**
     * @param args args
     * @return result
     */
    @Override
    public JSValue b(Arguments args) {
        try {
            this.worker.L0();
            // The check comes after L0, so a released worker ends the call before any argument is
            // read.
            if (worker.isReleased()) {
                return null;
            }

            if (worker.t0(args)) {
                return null;
            }

            // the third argument carries the call request, which is handed on to the worker's handler
            final JSValue message = args.c(2);
            try {
                final JSONObject callRequest = d.q(message, args.d());
                if (worker.f0() != null) {
                    worker.f0().k(callRequest);
                }
            } finally {
                // The finally deletes the argument's JS value even if conversion or dispatch
                // throws.
                message.delete();
            }
        } catch (Throwable e) {
            RVLogger.e("AsyncJSCallback", "onCallFunction error: ", e);
        }

        return null;
    }
}
