/*
 * Checks the proxy class com_alibaba_ariver_engine_ExtOpt$2$1, built from a TimeoutMonitorOwner
 * and an InvocationHandler. Each call on it should reach the handler with its method and
 * arguments, in call order. An exception thrown by the handler should not escape the call.
 */
package com.alibaba.ariver.apt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeoutMonitorProxyTest {

    @Test
    public void timeoutCallsReachTheHandlerWithTheirMethod() {
        final List<String> calls = new ArrayList<>();
        final NativeCallContext context = new NativeCallContext.Builder().name("getLocation").id("7").build();
        InvocationHandler handler = (proxy, method, args) -> {
            assertSame(context, args[0]);
            calls.add(method.getName());
            return null;
        };
        com_alibaba_ariver_engine_ExtOpt$2$1 point = new com_alibaba_ariver_engine_ExtOpt$2$1(new TimeoutMonitorOwner(), handler);

        point.monitorTimeout(context, new BridgeResponseHelper(null));
        point.removeMonitor(context);

        // Method names are recorded in call order, so this string shows that both calls were
        // forwarded once each, and in sequence.
        assertEquals("[monitorTimeout, removeMonitor]", calls.toString());
    }

    @Test
    public void handlerFailureStaysInsideTheProxy() {
        InvocationHandler failing = (proxy, method, args) -> {
            throw new IllegalStateException("extension broke");
        };
        com_alibaba_ariver_engine_ExtOpt$2$1 point = new com_alibaba_ariver_engine_ExtOpt$2$1(new TimeoutMonitorOwner(), failing);

        // No assertion follows: the test passes only if the IllegalStateException thrown by the
        // handler does not leave removeMonitor.
        point.removeMonitor(new NativeCallContext.Builder().name("getLocation").build());
    }
}
