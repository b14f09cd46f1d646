/*
 * Installs the tools manager on a stub app in offline mode. It then checks that the blank-screen
 * extension is registered with the app's extension manager. It also checks that the manager
 * reports the app id, the mode, and a page url built from the app id when no page is known. The
 * app is a dynamic proxy that answers only getExtensionManager, equals and hashCode, and returns
 * null for everything else.
 */
package com.alibaba.ariver.tools.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.extension.RVToolsBlankScreenExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class DefaultRVToolsManagerImplTest {

    private final ExtensionManager extensionManager = new ExtensionManager();

    /**
     * equals and hashCode use identity so the proxy can be compared and hashed; returning null for
     * them would fail on unboxing to boolean or int.
     */
    private final App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getExtensionManager":
                        return extensionManager;
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return null;
                }
            });

    @Test
    public void anOfflineInstallHooksTheAppAndNamesAMissingPage() {
        RVToolsStartParam param = new RVToolsStartParam("app1", new StartClientBundle(), RVToolsStartMode.OFFLINE, Role.DEVELOPER);
        // bindApp is called before install in the chain, and the manager that install returns is
        // the one the assertions read.
        RVToolsManager manager = new DefaultRVToolsManagerImpl().bindApp(app).install(param);

        assertTrue(extensionManager.getExtensionRegistry().getExtensions(App.class).contains(RVToolsBlankScreenExtension.class));
        assertEquals("app1", manager.getCurrentAppId());
        assertEquals(RVToolsStartMode.OFFLINE, manager.getStartMode());
        // With no current page, the url is the app id followed by "_null_page", here
        // "app1_null_page".
        assertEquals("app1_null_page", manager.getCurrentPageUrl());
        // Uninstall ends the session that this install began.
        manager.uninstall();
    }
}
