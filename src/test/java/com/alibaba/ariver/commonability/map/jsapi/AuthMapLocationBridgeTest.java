/*
 * Sends map calls from a proxied mini-app page through NativeBridge after the launcher
 * initialisation, so the registered manifests route each call. The call helper builds a
 * NativeCallContext with empty params and a fresh id, waits up to five seconds for the answer and
 * returns it. The tests check a registered authorisation call, an unregistered call and the map
 * info answer.
 */
package com.alibaba.ariver.commonability.map.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapsInitializer;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A mini-app page's map calls, through the manifests that the launcher registers. */
@RunWith(RobolectricTestRunner.class)
public class AuthMapLocationBridgeTest {

    private Page page;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        // The app answers a fixed id to getAppId and FALSE to boolean methods, since a null answer
        // for a primitive return would throw.
        final App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> "getAppId".equals(method.getName()) ? "3000000002"
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // The page also answers 1 to long methods, for the same reason.
        page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> "getApp".equals(method.getName()) ? app
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == long.class ? 1L : null);
    }

    private JSONObject call(String name) throws InterruptedException {
        final JSONObject[] answer = new JSONObject[1];
        // The answer may come on another thread, so a latch waits for it, and the array carries
        // the result out of the lambda.
        final CountDownLatch answered = new CountDownLatch(1);
        NativeCallContext context = new NativeCallContext.Builder().name(name).params(new JSONObject()).node(page)
                .id(String.valueOf(NativeCallContext.generateUniqueId())).build();
        new NativeBridge().sendToNative(context, (result, keepCallback) -> {
            answer[0] = result;
            answered.countDown();
        }, true);
        // The five-second bound makes a lost answer fail with the call's name instead of hanging
        // the test.
        assertTrue("no answer to " + name, answered.await(5, TimeUnit.SECONDS));
        return answer[0];
    }

    @Test
    public void authMapLocationReachesTheMapExtensionAndAnswersSuccess() throws Exception {
        JSONObject answer = call(AuthMapLocationBridgeExtension.AUTH_MAP_LOCATION);

        assertTrue(answer.getBooleanValue("success"));
    }

    @Test
    public void aMapCallNoManifestRegisteredIsAnsweredNotFound() throws Exception {
        JSONObject answer = call("showRoute");

        // showRoute has no manifest entry here, so the bridge answers with error 1.
        assertEquals(1, answer.getIntValue("error"));
    }

    @Test
    public void getMapInfoReportsTheDefaultThreeDMapAndItsSdkVersion() throws Exception {
        JSONObject answer = call(GetMapInfoBridgeExtension.GET_MAP_INFO);

        assertEquals("amap", answer.getString("sdkName"));
        assertTrue(answer.getBooleanValue("is3d"));
        // sdkVersion must equal what the map library itself reports, so this check follows the
        // library.
        assertEquals(MapsInitializer.getVersion(), answer.getString("sdkVersion"));
        // the stand-in engine's version is no number, so it is not above 7.0.0
        assertFalse(answer.getBooleanValue("needStyleV7"));
        assertFalse(answer.getBooleanValue("isSupportOversea"));
    }
}
