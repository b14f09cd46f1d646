/*
 * Initializes the integration with the program's manifest and checks what it registers. It expects
 * a bridge extension named authMapLocation, plus the trace-debug engine and tools manager
 * implementations. It then swaps in a proxy engine that records the mode passed to install, and
 * registers a TraceDebugPoint that supports tracing. Loading an app with isNetDebug must then
 * install the engine in NET_DEBUG mode. Tear-down puts the lazily built engine back, so the proxy
 * engine is not left for other tests.
 */
package com.alibaba.ariver.tracedebug.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppLoadPoint;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.core.DefaultRVToolsManagerImpl;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngineImpl;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.talvario.designerwindmill.AriverManifest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class TraceDebugEngineExtensionTest {

    @After
    public void tearDown() {
        // the engine goes back to the one the manifest registers, made when first asked for
        RVProxy.setLazy(TraceDebugEngine.class, TraceDebugEngineImpl::new);
    }

    @Test
    public void theProgramsManifestRegistersTheDebuggersAndTheMapBridge() {
        // The manifest is added before init so its registrations take part in the initialization.
        RVInitializer.addManifest(new AriverManifest());
        RVInitializer.init(RuntimeEnvironment.getApplication());

        assertNotNull(RVInitializer.findBridgeExtension("authMapLocation"));
        assertTrue(RVProxy.get(TraceDebugEngine.class) instanceof TraceDebugEngineImpl);
        assertTrue(RVProxy.get(RVToolsManager.class) instanceof DefaultRVToolsManagerImpl);

        // a supported app started with the network-debug flag gets the engine installed in that mode
        TraceDebugPoint point = (TraceDebugPoint) Proxy.newProxyInstance(TraceDebugPoint.class.getClassLoader(),
                new Class<?>[] {TraceDebugPoint.class}, (proxy, method, args) -> "supportTraceDebug".equals(method.getName()) ? true : null);
        // The point is registered with a null app, matching the loadApp call below, which is
        // created without naming a node.
        new ExtensionManager().registerExtensionByPoint((App) null, TraceDebugPoint.class, point);
        final TraceDebugMode[] installed = new TraceDebugMode[1];
        // Replaces the engine with a proxy whose install records the mode; every method on it
        // returns null.
        RVProxy.set(TraceDebugEngine.class, (TraceDebugEngine) Proxy.newProxyInstance(TraceDebugEngine.class.getClassLoader(),
                new Class<?>[] {TraceDebugEngine.class}, (proxy, method, args) -> {
                    if ("install".equals(method.getName())) {
                        // The third install argument is read as the debug mode.
                        installed[0] = (TraceDebugMode) args[2];
                    }
                    return null;
                }));
        Bundle startParams = new Bundle();
        startParams.putBoolean("isNetDebug", true);
        // The isNetDebug flag, not isTraceDebug, is what must select NET_DEBUG.
        ExtensionPoint.as(AppLoadPoint.class).create().loadApp("app1", startParams, null, null);
        assertEquals(TraceDebugMode.NET_DEBUG, installed[0]);
    }
}
