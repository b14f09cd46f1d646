/*
 * Tests for the embed view registered as "webview", taken from RVInitializer's registry, run
 * against java.lang.reflect.Proxy implementations of AppContext, App, Page and BridgeCallback.
 * setUp initialises the globals and builds an App whose pushChild records pages in children. It
 * wraps a real PageNode in a Page proxy that logs every method name into outerCalls, then attaches
 * the embed view under id "web-1" and calls onCreate. The tests check the pushed child page, the
 * bridge responses collected by callback(), and the calls made on the outer page.
 */
package com.alibaba.triver.embed.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.app.PageNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.EmbedType;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmbedWVWebViewTest {

    /**
     * Every page handed to App.pushChild. After setUp the first test expects exactly one entry.
     */
    private final List<Page> children = new ArrayList<>();
    /**
     * The name of each method called on the outer page, in call order.
     */
    private final List<String> outerCalls = new ArrayList<>();
    /**
     * Each response passed to sendBridgeResponse on a callback() instance.
     */
    private final List<BridgeResponse> responses = new ArrayList<>();
    private IEmbedView embedView;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        AppContext appContext = (AppContext) Proxy.newProxyInstance(AppContext.class.getClassLoader(),
                new Class<?>[] {AppContext.class},
                (proxy, method, args) -> "getContext".equals(method.getName()) ? RuntimeEnvironment.getApplication() : null);
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAppContext":
                            return appContext;
                        case "getAppId":
                            return "3000000001";
                        case "pushChild":
                            children.add((Page) args[0]);
                            return null;
                        default:
                            // Methods returning int get 0, because an InvocationHandler that
                            // returns null for a primitive return type makes the proxy call throw
                            // NullPointerException.
                            return method.getReturnType() == int.class ? 0 : null;
                    }
                });
        // A real page node with EmbedType.NO. Its URL is what the child page keeps when a render
        // is refused.
        PageNode outerNode = new PageNode(app, "https://m.example.com/index", null, null, EmbedType.NO);
        Page outer = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> {
                    outerCalls.add(method.getName());
                    // Each call is logged and then forwarded to the real node, so the outer page
                    // behaves like a PageNode.
                    return method.invoke(outerNode, args);
                });
        embedView = RVInitializer.findEmbedView("webview").newEmbedView();
        ((BaseEmbedView) embedView).attach(outer, "web-1");
        embedView.onCreate(new HashMap<>());
    }

    private BridgeCallback callback() {
        return (BridgeCallback) Proxy.newProxyInstance(BridgeCallback.class.getClassLoader(),
                new Class<?>[] {BridgeCallback.class}, (proxy, method, args) -> {
                    if ("sendBridgeResponse".equals(method.getName())) {
                        responses.add((BridgeResponse) args[0]);
                    }
                    return null;
                });
    }

    @Test
    public void theRegisteredWebViewLoadsItsSourceInAChildPageOfTheApp() {
        assertTrue(embedView instanceof EmbedWVWebView);
        assertEquals(1, children.size());
        // The child page's scene params carry the embed id given to attach.
        assertEquals("web-1", children.get(0).getSceneParams().getString("ariverEmbedViewId"));
        assertNotNull(embedView.getView(300, 400, "webview", "web-1", new HashMap<>()));

        JSONObject render = new JSONObject();
        render.put("src", "https://m.example.com/inner.html");
        // A render with a src is expected to answer SUCCESS and to point the child page at that
        // src.
        embedView.onReceivedRender(render, callback());

        assertSame(BridgeResponse.SUCCESS, responses.get(0));
        assertEquals("https://m.example.com/inner.html", children.get(0).getPageURI());
    }

    @Test
    public void aWebViewGivenAnAppIdLoadsNothingAndAnswersAnError() {
        Map<String, String> params = new HashMap<>();
        // Passing an appId to getView makes the later render answer an Error, and the child page
        // keeps the outer URL.
        params.put("appId", "3000000002");
        embedView.getView(300, 400, "webview", "web-1", params);

        JSONObject render = new JSONObject();
        render.put("src", "https://m.example.com/inner.html");
        embedView.onReceivedRender(render, callback());

        assertTrue(responses.get(0) instanceof BridgeResponse.Error);
        assertEquals("https://m.example.com/index", children.get(0).getPageURI());
    }

    @Test
    public void aSnapshotBeforeLayoutIsNone() {
        embedView.getView(300, 400, "webview", "web-1", new HashMap<>());

        // Before any layout has happened, getSnapshot is expected to return null.
        assertNull(embedView.getSnapshot());
    }

    @Test
    public void destroyingTheWebViewLeavesTheOuterPageToo() {
        embedView.onDestroy();

        // Destroying the embed view must call exit on the outer page.
        assertTrue(outerCalls.contains("exit"));
    }
}
