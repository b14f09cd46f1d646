/*
 * Runs the trace-debug setup end to end under Robolectric. The launcher init registers its
 * extensions and proxies, a stub app and a stub TraceDebugPoint are bound, and loading the app
 * with isTraceDebug starts the engine. The point keeps the TraceDataReporter it receives in
 * onInit. The test gives that reporter a channel that records messages instead of sending them,
 * and a script error raised through JsErrorInterceptPoint must arrive there as one message. Each
 * test ends by firing the app-exit point for the app.
 */
package com.alibaba.ariver.tracedebug.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppLoadPoint;
import com.alibaba.ariver.engine.api.point.JsErrorInterceptPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannel;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannelStatus;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A mini-app started for trace debugging, through the extensions and proxies the launcher registers. */
@RunWith(RobolectricTestRunner.class)
public class TraceDebugInstallTest {

    /**
     * Messages the recording channel was asked to send, in order.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * Holder for the reporter passed to the point's onInit; it stays null until the app load
     * reaches onInit.
     */
    private final TraceDataReporter[] reporter = new TraceDataReporter[1];
    private App app;

    @Before
    public void setUp() {
        // Gives the global app holder the Robolectric application before the launcher init runs.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        // Stub app with a fixed id, start url, string form and hash, and identity equality.
        app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getAppId":
                    return "3000000003";
                case "getStartUrl":
                    return "https://m.example.com/index.html";
                case "toString":
                    return "app-3000000003";
                case "hashCode":
                    return 3;
                case "equals":
                    return proxy == args[0];
                default:
                    // Other methods return false for a primitive boolean so callers do not fail on
                    // unboxing null, and null otherwise.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
        // the debugger's point for this app: the app may be traced, and the reporter it is given is kept
        TraceDebugPoint point = (TraceDebugPoint) Proxy.newProxyInstance(TraceDebugPoint.class.getClassLoader(),
                new Class<?>[] {TraceDebugPoint.class}, (proxy, method, args) -> {
                    if ("supportTraceDebug".equals(method.getName())) {
                        return true;
                    }
                    if ("onInit".equals(method.getName())) {
                        reporter[0] = (TraceDataReporter) args[0];
                    }
                    // Other methods get defaults that match primitive return types, because a
                    // proxy returning null for boolean or long would throw.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE
                            : method.getReturnType() == long.class ? 0L : null;
                });
        // Binds the point to this app so extension lookups on the app's node find it.
        new ExtensionManager().registerExtensionByPoint(app, TraceDebugPoint.class, point);
    }

    @After
    public void tearDown() {
        // Fires the app-exit point for this app, the same call the test makes before it loads the
        // app.
        ExtensionPoint.as(AppExitPoint.class).node(app).create().onAppExit(app);
    }

    @Test
    public void aTracedAppReportsItsScriptErrorsToTheDebugger() {
        // Exits first, so the load below starts from an exited state for this app.
        ExtensionPoint.as(AppExitPoint.class).node(app).create().onAppExit(app);
        Bundle startParams = new Bundle();
        startParams.putBoolean("isTraceDebug", true);

        // The isTraceDebug flag must leave the engine reached through RVProxy active in
        // TRACE_DEBUG mode with client type "TB".
        ExtensionPoint.as(AppLoadPoint.class).node(app).create().loadApp("3000000003", startParams, null, null);

        TraceDebugEngine engine = RVProxy.get(TraceDebugEngine.class);
        assertTrue(engine.isActive());
        assertEquals(TraceDebugMode.TRACE_DEBUG, engine.getDebugMode());
        assertEquals("TB", engine.getClientType());
        assertNotNull(reporter[0]);
        // An anonymous channel subclass set to CONNECTED in its initializer; its send records the
        // message and reports success, so nothing goes over the network.
        reporter[0].setChannel(new TraceDebugWSChannel("3000000003", null) {
            {
                status = TraceDebugWSChannelStatus.CONNECTED;
            }

            @Override
            public synchronized boolean send(String msg) {
                sent.add(msg);
                return true;
            }
        });

        // The page path and message arrive as an intercepted engine error, and the reporter must
        // send exactly one message for it.
        ExtensionPoint.as(JsErrorInterceptPoint.class).node(app).create().onJsEngineErrorIntercept("pages/index", "x is undefined");

        assertEquals(1, sent.size());
        // The message carries the SCRIPT kind, and the error text has its spaces turned into plus
        // signs, so "x is undefined" appears as "x+is+undefined".
        assertTrue(sent.get(0), sent.get(0).contains("SCRIPT"));
        assertTrue(sent.get(0), sent.get(0).contains("x+is+undefined"));
    }
}
