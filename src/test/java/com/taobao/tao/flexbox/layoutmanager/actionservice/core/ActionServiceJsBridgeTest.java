/*
 * Calls the ActionService bridge's dispatch method through the JS bridge singleton from a minimal
 * page, then checks the answer left on the callback. The Page stub supplies a URL and the
 * application context; its other methods do nothing or return null or false.
 */
package com.taobao.tao.flexbox.layoutmanager.actionservice.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.IWVWebView;
import android.view.View;
import android.webkit.ValueCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionServiceJsBridgeTest {

    /** The page that calls the bridge. */
    static class Page implements IWVWebView {
        @Override public void loadUrl(String url) { }
        @Override public String getUrl() { return "http://localhost/action.html"; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public View getView() { return null; }
        @Override public void evaluateJavascript(String script, ValueCallback<String> callback) { }
        @Override public void fireEvent(String event, String data) { }
        @Override public boolean back() { return false; }
        @Override public Object getJsObject(String name) { return null; }
    }

    @Test
    public void anActionDispatchedWithoutAContextIsStillAnswered() throws Exception {
        Page page = new Page();
        // The callback context keeps the last success flag and the last result, so the test can
        // read them after the call.
        WVCallBackContext callback = new WVCallBackContext(page);

        // The params are a JSON string naming an action and its args, and the assertion needs
        // callMethod to accept the call.
        assertTrue(WVJsBridge.getInstance().callMethod(page, "ActionService", "dispatch",
                "{\"actionName\":\"demo.run\",\"args\":[1]}", callback));

        // The action is not found, so the callback is answered with a failure whose JSON result
        // carries the error code ACTION_NOT_FOUND.
        assertEquals(Boolean.FALSE, callback.getLastSuccess());
        assertEquals("ACTION_NOT_FOUND", new JSONObject(callback.getLastResult()).getString("errorCode"));
    }
}
