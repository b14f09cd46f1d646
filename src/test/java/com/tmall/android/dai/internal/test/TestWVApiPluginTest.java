/*
 * Calls the realtime-debug action of the WindVane test plugin the way a page would, after
 * registering it and fetching it back from the plugin manager by its service name. A JSON
 * parameter turns SDK debug mode on, stores the raw string in LogUtil and reports success to the
 * callback. An empty string leaves debug mode off and reports failure. Teardown clears debug mode
 * and unregisters the plugin, so each test registers it again.
 */
package com.tmall.android.dai.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.util.LogUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestWVApiPluginTest {

    @After
    public void tearDown() {
        SdkContext.getInstance().setDebugMode(false);
        WVPluginManager.unregisterPlugin(TestWVApiPlugin.API_SERVER_NAME);
    }

    /**
     * Goes through register() and the manager rather than calling new, so the test also proves the
     * plugin is registered under API_SERVER_NAME; the cast fails if another class sits under that
     * name.
     */
    private TestWVApiPlugin registeredPlugin() {
        TestWVApiPlugin.register();
        return (TestWVApiPlugin) WVPluginManager.getPlugin(TestWVApiPlugin.API_SERVER_NAME, RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void aPageStartsRealtimeDebuggingThroughTheRegisteredPlugin() {
        // A callback with no web view; getLastSuccess exposes the outcome of the last call.
        WVCallBackContext callback = new WVCallBackContext(null);
        registeredPlugin().execute("startRealtimeDebug", "{\"id\":\"debug-1\"}", callback);
        assertTrue(SdkContext.getInstance().isDebugMode());
        // The parameter string is kept verbatim, exactly as the page passed it.
        assertEquals("{\"id\":\"debug-1\"}", LogUtil.getRealtimeDebugParams());
        assertEquals(Boolean.TRUE, callback.getLastSuccess());
    }

    @Test
    public void emptyParamsAreRefusedAndDebuggingStaysOff() {
        WVCallBackContext callback = new WVCallBackContext(null);
        registeredPlugin().execute("startRealtimeDebug", "", callback);
        assertFalse(SdkContext.getInstance().isDebugMode());
        assertEquals(Boolean.FALSE, callback.getLastSuccess());
    }
}
