/*
 * Checks that a failing shop mini app is sent once to the shop's web page and then closed. The app
 * is a dynamic proxy whose start URL carries shopId 2001. A DowngradePoint registered on it
 * records the target URL, and the app's exit call appends to the same list, so their order can be
 * checked. The switch and the URL prefix come from a JSON file named through
 * OrangeConfig.CONFIG_FILE_PROPERTY.
 */
package com.alibaba.triver.miniapp.downgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.triver.app.TriverLoadingController;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.taobao.orange.OrangeConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** A shop mini app that cannot load, left for the shop's web page. */
@RunWith(RobolectricTestRunner.class)
public class ShopEngineDowngraderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds downgrade target URLs and the word exit, in the order they happen.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Returned for getData(LaunchMonitorData.class), so the downgrade's launch record can be
     * checked.
     */
    private final LaunchMonitorData launch = new LaunchMonitorData();

    @After
    public void tearDown() {
        System.clearProperty(OrangeConfig.CONFIG_FILE_PROPERTY);
    }

    private App shopApp() {
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getStartUrl":
                            return "https://m.example.com/shop/app?shopId=2001&_ariver_appid=3000000002";
                        case "getData":
                            return args[0] == LaunchMonitorData.class ? launch : null;
                        case "exit":
                            seen.add("exit");
                            return null;
                        default:
                            // Methods that return boolean get FALSE, because a proxy returning
                            // null for a primitive return type throws NullPointerException; every
                            // other method gets null.
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        TriverLoadingController.DowngradePoint loading = new TriverLoadingController.DowngradePoint() {
            @Override
            public void downgradeTo(String url) {
                seen.add(url);
            }

            @Override
            public void onInitialized() {
            }

            @Override
            public void onFinalized() {
            }
        };
        new ExtensionManager().registerExtensionByPoint(app, TriverLoadingController.DowngradePoint.class, loading);
        return app;
    }

    /**
     * Writes the JSON to a temporary file and points the config property at it; tearDown clears
     * the property so other tests run with the switch off.
     */
    private void config(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(OrangeConfig.CONFIG_FILE_PROPERTY, file.getAbsolutePath());
    }

    @Test
    public void aShopIsLeftOnceForItsWebPageAndThenClosed() throws Exception {
        config("{\"triver_shop_config\":{\"enableShopDowngrade\":\"true\","
                + "\"shopDowngradeUrlPrefix\":\"https://m.example.com/shop/index.htm?shopId=\"}}");
        App app = shopApp();

        ShopEngineDowngrader.downgradeApp(app, null);
        // The second call must change nothing, so only one target URL and one exit are expected.
        ShopEngineDowngrader.downgradeApp(app, null);
        // Runs main-looper work queued within the next 600 milliseconds before the results are
        // checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        assertEquals(2, seen.size());
        // The configured prefix followed by shopId 2001, taken from the start URL.
        assertEquals("https://m.example.com/shop/index.htm?shopId=2001", seen.get(0));
        assertEquals("exit", seen.get(1));
        assertTrue(launch.containsKey("shopDowngrade"));
    }

    @Test
    public void withTheSwitchOffTheShopStays() {
        // No config file is set, so the switch is off, and even a given downgrade URL leads to
        // neither a page switch nor an exit.
        ShopEngineDowngrader.downgradeApp(shopApp(), "https://m.example.com/shop/index.htm?_ariver_appid=3000000002");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        assertTrue(seen.isEmpty());
    }
}
