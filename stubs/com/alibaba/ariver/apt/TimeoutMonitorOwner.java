package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.common.bridge.NativeCallTimeoutHandlerPoint;

import java.lang.reflect.Method;

/**
 * Stand-in for the mini-app runtime's generated method table of the native-call timeout point:
 * holds the point's two methods that a generated proxy hands to its invocation handler.
 */
class TimeoutMonitorOwner {

    final Method monitorTimeoutMethod;
    final Method removeMonitorMethod;

    TimeoutMonitorOwner() {
        try {
            monitorTimeoutMethod = NativeCallTimeoutHandlerPoint.class.getMethod("monitorTimeout",
                    NativeCallContext.class, BridgeResponseHelper.class);
            removeMonitorMethod = NativeCallTimeoutHandlerPoint.class.getMethod("removeMonitor",
                    NativeCallContext.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }
}
