/*
 * Checks two things AlibabaManifest supplies: the proxies its proxy manifests register, and the
 * extension whose filter names JSApiCachePoint. The second test builds that extension by
 * reflection and asks it for cached JSAPI data. The proxy test saves eight RVProxy slots first and
 * restores them in finally, because registration is global for the process. The system-info test
 * sets up the battery state, a page with start params and an activity, and an environment proxy,
 * and then reads the answer.
 */
package com.alibaba.triver.kit.alibaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.commonability.file.proxy.RVFileAbilityProxy;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.jsapi.logging.TRVMonitor;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.RVTransportService;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.v8worker.JSApiCachePoint;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.appinfo.storage.TriverDBProxy;
import com.alibaba.triver.kit.alibaba.proxy.ConfigProxy;
import com.alibaba.triver.kit.alibaba.proxy.ImageProxyImpl;
import com.alibaba.triver.kit.alibaba.proxy.RVFileAbilityProviderImpl;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IEnvProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.trace.IRemoteLogProxy;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** The alibaba kit's manifest: the proxies the kit's title bars and bridges ask for, and its system-info point. */
@RunWith(RobolectricTestRunner.class)
public class AlibabaManifestTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void itsProxiesAreTheKitsImageFileAndConfigProxies() {
        // The slots saved before registration and restored afterwards; only the first three are
        // asserted.
        Class[] registered = {IImageProxy.class, RVFileAbilityProxy.class, IConfigProxy.class, RVConfigService.class,
                RVTransportService.class, TriverDBProxy.class, IRemoteLogProxy.class, TRVMonitor.class};
        Map<Class, Object> before = new HashMap<>();
        for (Class proxyClass : registered) {
            before.put(proxyClass, RVProxy.get(proxyClass));
        }
        try {
            for (RVManifest.IProxyManifest proxy : new AlibabaManifest().getProxies()) {
                // Each proxy manifest registers its own implementation into RVProxy.
                proxy.register();
            }
            assertTrue(RVProxy.get(IImageProxy.class) instanceof ImageProxyImpl);
            assertTrue(RVProxy.get(RVFileAbilityProxy.class) instanceof RVFileAbilityProviderImpl);
            assertTrue(RVProxy.get(IConfigProxy.class) instanceof ConfigProxy);
        } finally {
            for (Class proxyClass : registered) {
                // Also puts back null for slots that were empty, so nothing registered here
                // outlives the test.
                RVProxy.set(proxyClass, before.get(proxyClass));
            }
        }
    }

    @Test
    public void itsSystemInfoPointAnswersGetSystemInfoWithThePagesSettings() throws Exception {
        // A sticky broadcast stays available after it is sent. A level of 45 on a scale of 50 is
        // 45 * 100 / 50 = 90, which matches the "90%" asserted below.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        String pointClass = null;
        for (ExtensionMetaInfo info : new AlibabaManifest().getExtensions()) {
            // If several extensions match the filter, the last one in the list is used.
            if (info.filter.contains(JSApiCachePoint.class.getName())) {
                pointClass = info.extensionClass;
            }
        }
        // The extension class is instantiated through its no-argument constructor.
        JSApiCachePoint point = (JSApiCachePoint) Class.forName(pointClass).getDeclaredConstructor().newInstance();

        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Bundle params = new Bundle();
        // The value "always" on the page's start params is what the answer should report as
        // transparentTitle true.
        params.putString("transparentTitle", "always");
        final PageContext pageContext = (PageContext) Proxy.newProxyInstance(PageContext.class.getClassLoader(),
                new Class<?>[] {PageContext.class}, (proxy, method, args) -> "getActivity".equals(method.getName()) ? activity : null);
        final Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> "getStartParams".equals(method.getName()) ? params
                        : "getPageContext".equals(method.getName()) ? pageContext
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // The app exposes the page above as its active page and has empty start params of its own.
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> "getActivePage".equals(method.getName()) ? page
                        : "getStartParams".equals(method.getName()) ? new Bundle()
                        : "getAppId".equals(method.getName()) ? "3000000003"
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);

        IEnvProxy env = RVProxy.get(IEnvProxy.class);
        // For the call only, the environment answers "appVersion" with 9.1.0 and every other key
        // with null. finally restores the previous proxy even if the call throws.
        RVProxy.set(IEnvProxy.class, key -> "appVersion".equals(key) ? "9.1.0" : null);
        JSONObject info;
        try {
            info = point.getJsapiCacheData("sync", "getSystemInfo", app);
        } finally {
            RVProxy.set(IEnvProxy.class, env);
        }
        assertEquals("90%", info.getString("currentBattery"));
        assertEquals(Boolean.TRUE, info.getBoolean("transparentTitle"));
        assertEquals("9.1.0", info.getString("version"));
        // The same point gives null for the "getNetworkType" name.
        assertNull(point.getJsapiCacheData("sync", "getNetworkType", app));
    }
}
