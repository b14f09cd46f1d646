/*
 * Checks TriverDataPrefetchBridge.getPrefetchData, which fills ${...} placeholders in a request
 * from the app's start parameters and returns the cached prefetch result stored under the filled
 * request's key. app() gives an AppNode whose start parameters hold shopId "2001". ask() runs the
 * bridge with that app and keeps the callback's JSON. request() builds an mtop request whose
 * shopId may be a placeholder. The first test fills TriverDataPrefetchCache directly, using a key
 * built from the values the bridge is expected to produce, and then shows that one read uses up
 * the entry.
 */
package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mini app asking for data its launch prefetched (the gateway kind), keyed by the filled request. */
@RunWith(RobolectricTestRunner.class)
public class TriverDataPrefetchBridgeTest {

    /** The running app, started with a shop id. */
    private static AppNode app() {
        // This is the only start parameter. ${shopId} can be filled from it, but ${sellerId}
        // cannot.
        final Bundle startParams = new Bundle();
        startParams.putString("shopId", "2001");
        // Every other AppNode method returns an empty value: null, false, 0, -1, or a new Bundle
        // for the scene parameters.
        return new AppNode() {
            public String getAppId() { return "3000000002"; }
            public AppContext getAppContext() { return null; }
            public Bundle getStartParams() { return startParams; }
            public Bundle getSceneParams() { return new Bundle(); }
            public <T> T getData(Class<T> clazz) { return null; }
            public <T> void setData(Class<T> clazz, T data) { }
            public Page getActivePage() { return null; }
            public boolean isFirstPage() { return true; }
            public int getChildCount() { return 0; }
            public Page getPageByIndex(int index) { return null; }
            public int getIndexOfChild(Page page) { return -1; }
            public boolean removeChild(Page page) { return false; }
            public boolean backPressed() { return false; }
            public void exit() { }
            public void relaunchToUrl(String url, Bundle startParams, Bundle sceneParams) { }
            public void restartFromServer(Bundle startParams) { }
            public Object getEngineProxy() { return null; }
            public void popTo(int delta, boolean animated, Bundle params) { }
            public ExtensionManager getExtensionManager() { return null; }
            public boolean isExited() { return false; }
            public String getStartUrl() { return null; }
        };
    }

    private static JSONObject ask(String type, JSONObject params) {
        final JSONObject[] answer = new JSONObject[1];
        // The answer is read as soon as getPrefetchData returns, so this helper only sees answers
        // given synchronously and returns null otherwise.
        new TriverDataPrefetchBridge().getPrefetchData(type, params, "200", new BridgeCallback() {
            @Override
            public void sendBridgeResponse(BridgeResponse response) {
                answer[0] = response.get();
            }

            @Override
            public void sendJSONResponse(JSONObject data) {
                answer[0] = data;
            }
        }, app());
        return answer[0];
    }

    /**
     * The request names no version, while the seeded key is built with "1.0". For the first test
     * to pass, the bridge must build this request's key with version "1.0".
     */
    private static JSONObject request(String shopId) {
        JSONObject data = new JSONObject();
        data.put("shopId", shopId);
        data.put("pageSize", 20);
        JSONObject params = new JSONObject();
        params.put("api", "mtop.shop.items");
        params.put("data", data);
        return params;
    }

    @Test
    public void dataPrefetchedForTheFilledRequestIsAnswered() {
        JSONObject data = new JSONObject();
        data.put("pageSize", 20);
        // The seeded data holds the value "2001", the value that ${shopId} becomes from the start
        // parameters.
        data.put("shopId", "2001");
        TriverDataPrefetchResult prefetched = new TriverDataPrefetchResult();
        prefetched.success = true;
        prefetched.data = "items of shop 2001";
        // Passing false makes the entry one-shot, as TriverDataPrefetchCacheTest shows.
        TriverDataPrefetchCache.getInstance().saveCache2(
                TriverDataPrefetchUtils.buildMtopCacheKey("mtop.shop.items", "1.0", data, null, null), false, 60, prefetched);

        // After ${shopId} is filled to "2001", the request's key matches the seeded key, and the
        // cached data comes back as result.
        JSONObject answer = ask("mtop", request("${shopId}"));

        assertTrue(answer.getBooleanValue("success"));
        assertEquals("items of shop 2001", answer.get("result"));
        // the entry was for one use only
        assertEquals(102, ask("mtop", request("${shopId}")).getIntValue("error"));
    }

    @Test
    public void aPlaceholderTheLaunchCannotFillIsAnExpressionError() {
        // sellerId is not among the start parameters, so the placeholder cannot be filled and the
        // bridge answers error 106.
        assertEquals(106, ask("mtop", request("${sellerId}")).getIntValue("error"));
    }

    @Test
    public void anUnknownKindIsRefused() {
        // The kind "graphql" is refused with error 2, even though the request holds a literal
        // value and needs no filling.
        assertEquals(2, ask("graphql", request("2001")).getIntValue("error"));
    }
}
