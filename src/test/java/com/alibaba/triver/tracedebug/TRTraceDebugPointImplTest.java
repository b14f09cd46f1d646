/*
 * Feeds TRTraceDebugPointImpl a startup time both before and after tracing starts, and records
 * what its TraceDataReporter sends. The reporter's sendStartupTime is overridden to append one
 * line per call to the shared sent list. This lets the test read how many sends happened and with
 * which client type and times.
 */
package com.alibaba.triver.tracedebug;

import static org.junit.Assert.assertEquals;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The container's startup time, handed to the trace debugger whenever its reporter comes. */
@RunWith(RobolectricTestRunner.class)
public class TRTraceDebugPointImplTest {

    /**
     * Filled by the reporter override, one "client base-end" line per send.
     */
    private final List<String> sent = new ArrayList<>();

    private TraceDataReporter reporter() {
        // The application and InitWindMill are set up before the reporter is built.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        return new TraceDataReporter(app) {
            @Override
            public boolean sendStartupTime(String clientType, long startupBaseTime, long endTime) {
                sent.add(clientType + " " + startupBaseTime + "-" + endTime);
                return true;
            }
        };
    }

    @Test
    public void aStartupTimeHeardBeforeTracingStartsIsSentOnceItStarts() {
        TRTraceDebugPointImpl point = new TRTraceDebugPointImpl();
        // This time arrives while no reporter exists yet, so the point has to hold it until one
        // does.
        point.receiveStartUpTime(1000L, 1800L);

        TraceDataReporter reporter = reporter();
        point.onStart(reporter, TraceDebugMode.TRACE_DEBUG);
        // The second onStart must not send the held time again; the check below expects exactly
        // one send.
        point.onStart(reporter, TraceDebugMode.TRACE_DEBUG);

        assertEquals(1, sent.size());
        // TB is the client type the point passes, and the two times follow unchanged as base-end.
        assertEquals("TB 1000-1800", sent.get(0));
        // once tracing runs, a new startup time goes out at once
        point.receiveStartUpTime(2000L, 2500L);
        // Once tracing has started the reporter is kept, so the new time is sent inside
        // receiveStartUpTime itself.
        assertEquals("TB 2000-2500", sent.get(1));
    }
}
