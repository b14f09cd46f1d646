/*
 * Checks that InitWindMill.init registers the app's own proxies and bridge extensions with the
 * mini-app container, by reading them back through RVProxy and RVInitializer lookups. setUp sets
 * the global application and then runs init again before each test. The second test fakes a
 * TinyApp with a dynamic proxy and asks the registered page-load proxy to build a title bar for
 * it.
 */
package com.talvario.launcher.init;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.proxy.IFollowProxy;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.pub.bridge.PubTitleBarBridge;
import com.alibaba.triver.kit.pub.impl.TBFollowProxyImpl;
import com.alibaba.triver.kit.widget.PriTitleBar;
import com.alibaba.triver.kit.widget.action.PriCloseMoreAction;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerwindmill.DesignerBridgeExtension;
import com.talvario.designerwindmill.IHomePageLoadProxyImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class InitWindMillTest {

    @Before
    public void setUp() {
        // Set before init runs, so the application is already in AppGlobals when init starts.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
    }

    @Test
    public void theContainerGetsTheAppsProxiesAndBridges() {
        assertTrue(RVProxy.get(IFollowProxy.class) instanceof TBFollowProxyImpl);
        assertTrue(RVProxy.get(IPageLoadProxy.class) instanceof IHomePageLoadProxyImpl);
        // Bridge extensions are looked up by action name, and assertSame compares the registered
        // class itself rather than an instance.
        assertSame(PubTitleBarBridge.class, RVInitializer.findBridgeExtension("setTBMenu").getExtensionClass());
        assertSame(DesignerBridgeExtension.class, RVInitializer.findBridgeExtension("sjj.sjjEnv").getExtensionClass());
    }

    @Test
    public void aMiniAppOfTheOwnFrameGetsTheTitleBarWithItsCloseAndMoreButtons() {
        // A JDK dynamic proxy answers every TinyApp method: getFrameType gives a value, and every
        // other method gives false or null.
        TinyApp app = (TinyApp) Proxy.newProxyInstance(TinyApp.class.getClassLoader(), new Class<?>[] {TinyApp.class},
                (proxy, method, args) -> {
                    if ("getFrameType".equals(method.getName())) {
                        return "PRI";
                    }
                    // A method declared to return a primitive boolean can't get null back from the
                    // handler, because unboxing the null would throw, so it gets false instead.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });

        // The title bar comes from whatever IPageLoadProxy init registered, so this call also runs
        // IHomePageLoadProxyImpl.
        ITitleBar titleBar = RVProxy.get(IPageLoadProxy.class).getTitleBar(RuntimeEnvironment.getApplication(), app);

        assertTrue(titleBar instanceof PriTitleBar);
        assertNotNull(titleBar.getAction(PriCloseMoreAction.class));
        assertNotNull(titleBar.getContentView());
    }
}
