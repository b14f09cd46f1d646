/*
 * Checks that the bridge's follow-status call answers a page's mini app from the body the gateway
 * returns. setUp registers an INetworkProxy whose executeAsync at once passes back the JSON string
 * held in gatewayAnswer. Because of that, checkFollowStatus can read the bridge's answer as soon
 * as the call returns. checkFollowStatus builds dynamic-proxy App and Page objects, runs
 * checkMiniProgramFollowStatus and keeps whichever callback method fires. Each test sets
 * gatewayAnswer before calling it.
 */
package com.alibaba.triver.kit.alibaba.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

/** A mini app asking whether the user follows it, answered by the host's follow proxy over the gateway. */
@RunWith(RobolectricTestRunner.class)
public class AliMiniProgramBridgeExtensionTest {

    /**
     * Body that the network proxy returns for every async request. It must be set before
     * checkFollowStatus runs, because a null value would make getBytes throw inside executeAsync.
     */
    private String gatewayAnswer;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        // The proxy is registered process-wide through RVProxy, which is why tearDown has to clear
        // it again.
        RVProxy.set(INetworkProxy.class, new INetworkProxy() {
            @Override
            public ResponseDO execute(RequestParams requestParams) {
                // The synchronous path returns null, so only the async path gives an answer.
                return null;
            }

            @Override
            public void executeAsync(RequestParams requestParams, RequestListener requestListener) {
                // onSuccess is called on the caller's thread before executeAsync returns, so the
                // answer is ready without any waiting.
                ResponseDO response = new ResponseDO();
                response.success = true;
                response.data = gatewayAnswer.getBytes(StandardCharsets.UTF_8);
                requestListener.onSuccess(response);
            }
        });
    }

    @After
    public void tearDown() {
        // Clears the registration so that later tests in the same process do not get this proxy.
        RVProxy.set(INetworkProxy.class, null);
    }

    private JSONObject checkFollowStatus() {
        // The App answers only getAppId. Boolean methods return false because a null return for a
        // primitive type would throw on unboxing, and every other method returns null.
        final App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> "getAppId".equals(method.getName()) ? "3000000002"
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // The Page gives the App above from getApp and otherwise follows the same false-or-null
        // rule.
        Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> "getApp".equals(method.getName()) ? app
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // A one-element array lets the anonymous callback store the answer, since a local variable
        // it captures must be effectively final.
        final JSONObject[] answer = new JSONObject[1];
        new AliMiniProgramBridgeExtension().checkMiniProgramFollowStatus(page, null, new BridgeCallback() {
            @Override
            public void sendBridgeResponse(BridgeResponse response) {
                // Both callback paths store the JSON. If neither fires before the call returns,
                // answer stays null and the assertions fail on it.
                answer[0] = response.get();
            }

            @Override
            public void sendJSONResponse(JSONObject data) {
                answer[0] = data;
            }
        });
        return answer[0];
    }

    @Test
    public void aFollowedAppIsAnsweredFollowed() {
        // The gateway body carries result true nested under data.
        gatewayAnswer = "{\"data\":{\"result\":true}}";

        JSONObject answer = checkFollowStatus();

        assertTrue(answer.getBooleanValue("success"));
        assertTrue(answer.getBooleanValue("isFollowed"));
    }

    @Test
    public void aFailureWithoutANumericCodeIsError5() {
        // An empty object has neither data nor a numeric error code, and the extension is expected
        // to report error 5 for it.
        gatewayAnswer = "{}";

        assertEquals(5, checkFollowStatus().getIntValue("error"));
    }
}
