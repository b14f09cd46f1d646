/*
 * Calls the immersion plugin through the bridge singleton on a fresh web view, once with a known
 * action and once with an unknown one, and reads the JSON result each call leaves on its own
 * callback context.
 */
package com.alibaba.android.immersion.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.WVWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImmersionPluginTest {

    @Test
    public void aPageReachesTheImmersionPluginThroughTheManifestsBridgeService() throws Exception {
        WVWebView page = new WVWebView(RuntimeEnvironment.getApplication());

        WVCallBackContext open = new WVCallBackContext(page);
        // A payload with only an index is enough for openImmersion to answer HY_SUCCESS.
        assertTrue(WVJsBridge.getInstance().callMethod(page, "WVImmersionPlugin", "openImmersion", "{\"index\":0}", open));
        assertEquals("HY_SUCCESS", new JSONObject(open.getLastResult()).getString("ret"));

        WVCallBackContext other = new WVCallBackContext(page);
        // close is not handled, so callMethod returns false and ret reads HY_NO_HANDLER.
        assertFalse(WVJsBridge.getInstance().callMethod(page, "WVImmersionPlugin", "close", "{}", other));
        assertEquals("HY_NO_HANDLER", new JSONObject(other.getLastResult()).getString("ret"));
    }
}
