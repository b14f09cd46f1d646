/*
 * Checks that the tools switch reached through RVProxy is turned off when a mini app exits. setUp
 * installs the test application and runs InitWindMill.init so that RVProxy and the extension
 * points resolve. tearDown clears TriverAnalyzerTools' static running flag so it does not leak
 * into other tests.
 */
package com.alibaba.triver.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.ITriverToolsProxy;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class TriverToolsLifecycleExtensionTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
    }

    @After
    public void tearDown() {
        TriverAnalyzerTools.setRunning(false);
    }

    @Test
    public void anOpenAnalyzerIsStoppedWhenTheMiniAppExits() {
        ITriverToolsProxy tools = RVProxy.get(ITriverToolsProxy.class);
        tools.setToolsOpen(true);
        // Opening the tools through the proxy shows up as TriverAnalyzerTools' running flag.
        assertTrue(TriverAnalyzerTools.isRunning());
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> "getAppId".equals(method.getName()) ? "3000000001" : null);

        // create() gives one callable standing for the registered AppExitPoint extensions, so this
        // single call reaches the tools' exit handling.
        ExtensionPoint.as(AppExitPoint.class).create().onAppExit(app);

        assertFalse(tools.isToolsOpen());
    }
}
