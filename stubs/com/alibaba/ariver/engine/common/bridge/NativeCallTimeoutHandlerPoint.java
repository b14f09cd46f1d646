package com.alibaba.ariver.engine.common.bridge;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's native-call timeout point: told when a bridge call has run
 * too long (with the helper that can still answer it) and when its watch ends.
 */
public interface NativeCallTimeoutHandlerPoint extends Extension {

    void monitorTimeout(NativeCallContext context, BridgeResponseHelper helper);

    void removeMonitor(NativeCallContext context);
}
