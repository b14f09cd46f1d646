/*
 * Calls the login bridge's signed-in query with a callback that keeps its JSON answer, then checks
 * that a fresh app reports nobody signed in.
 */
package com.talvario.designerwindmill;

import static org.junit.Assert.assertEquals;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginBridgeExtensionTest {

    /**
     * Filled in by the callback; the assert reads it right after tbIsLogin returns, so the answer
     * must be sent before that call returns, or the read throws on null.
     */
    private JSONObject answer;

    @Test
    public void nobodyIsSignedInAtFirstStart() {
        new LoginBridgeExtension().tbIsLogin(new BridgeCallback() {
            @Override
            public void sendBridgeResponse(BridgeResponse response) {
            }

            @Override
            public void sendJSONResponse(JSONObject data) {
                answer = data;
            }
        });

        assertEquals(Boolean.FALSE, answer.getBoolean("isLogin"));
    }
}
