/*
 * Checks the ConnectSocketInterceptPoint extension that the container registers, reached through
 * ExtensionPoint for a page. interceptConnectSocket returns false and sends nothing for a wss
 * address. For a ws address it answers the callback with error -1 and returns true. The callback
 * keeps whatever it receives in answer, so each test can see whether and how the connection was
 * answered.
 */
package com.alibaba.triver.kit.api.point.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.websocket.proxy.ConnectSocketInterceptPoint;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** A page's websocket connection, checked by the extension the container registers for it. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketInterceptPointTest {

    /**
     * JUnit makes a new test instance for each method, so this starts as null in every test. A
     * null means no answer was sent.
     */
    private final JSONObject[] answer = new JSONObject[1];
    private final BridgeCallback callback = new BridgeCallback() {
        @Override
        public void sendBridgeResponse(BridgeResponse response) {
            answer[0] = response.get();
        }

        @Override
        public void sendJSONResponse(JSONObject data) {
            answer[0] = data;
        }
    };
    private Page page;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        // Every method of the page returns null, except boolean methods, which return false so
        // that unboxing does not fail.
        page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    private boolean connect(String url) {
        JSONObject params = new JSONObject();
        params.put("url", url);
        // The extension is found through the page's node. Going by the two tests, a true return
        // means the connection was stopped and false means it may go ahead.
        return ExtensionPoint.as(ConnectSocketInterceptPoint.class).node(page).create()
                .interceptConnectSocket(page, params, callback);
    }

    @Test
    public void aSecureAddressConnects() {
        assertFalse(connect("wss://push.example.com/socket"));
        // No answer is sent when the connection goes ahead.
        assertNull(answer[0]);
    }

    @Test
    public void anUntrustedAddressIsStoppedWithAnError() {
        assertTrue(connect("ws://push.example.com/socket"));
        // A plain ws address is stopped and the callback gets error -1.
        assertEquals(-1, answer[0].getIntValue("error"));
    }
}
