/*
 * Sends events through a TriverAppWrapper built around proxy App, Page, Render and PageContext
 * objects, and checks what reaches the share proxy. setUp swaps the registered IShareProxy for a
 * lambda that records each share info and the context it received, and starts a Robolectric
 * activity as the host. tearDown puts the previous proxy back and destroys the activity. Each test
 * builds a fresh app, with or without a share message on the render, and calls h with an event
 * name.
 */
package com.alibaba.triver.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.kernel.ISupportShareAppMessage;
import com.alibaba.triver.kit.api.proxy.IShareProxy;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A mini app's "onShare" event, sent to its page the way the title bar's share button sends it. */
@RunWith(RobolectricTestRunner.class)
public class DefSendToRenderExtensionTest {

    private ActivityController<Activity> host;
    /**
     * The proxy that was registered before the test, restored in tearDown so the recording lambda
     * does not stay registered for other tests.
     */
    private IShareProxy shareProxy;
    /**
     * Filled in pairs with sharedFrom: index i of each list comes from the same share call.
     */
    private final List<IShareProxy.ShareInfo> shared = new ArrayList<>();
    private final List<Activity> sharedFrom = new ArrayList<>();

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        shareProxy = RVProxy.get(IShareProxy.class);
        RVProxy.set(IShareProxy.class, (context, page, shareInfo, listener) -> {
            shared.add(shareInfo);
            sharedFrom.add((Activity) context);
        });
        // setup() takes the activity through its lifecycle to the resumed state, so the page
        // context hands out a live activity.
        host = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        RVProxy.set(IShareProxy.class, shareProxy);
        host.destroy();
    }

    /** The running app, showing one page whose renderer may carry the page's share message. */
    private TriverAppWrapper app(final JSONObject shareMessage) {
        // The app and page proxies refer to each other, and the render refers to the page. They
        // are kept in this array and filled in afterwards. The handlers read the slots only when
        // called, and by then both are set.
        final Object[] nodes = new Object[2];
        final PageContext pageContext = (PageContext) Proxy.newProxyInstance(PageContext.class.getClassLoader(),
                new Class<?>[] {PageContext.class}, (proxy, method, args) ->
                        "getActivity".equals(method.getName()) ? host.get() : null);
        // Implements ISupportShareAppMessage as well as Render, so the code under test can ask the
        // render for the share message. shareMessage may be null, and the address test depends on
        // that.
        final Render render = (Render) Proxy.newProxyInstance(Render.class.getClassLoader(),
                new Class<?>[] {Render.class, ISupportShareAppMessage.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPage":
                            return nodes[1];
                        case "getShareAppMessage":
                            return shareMessage;
                        default:
                            return method.getReturnType() == int.class ? 0 : null;
                    }
                });
        nodes[1] = Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getApp":
                            return nodes[0];
                        case "getRender":
                            return render;
                        case "getPageContext":
                            return pageContext;
                        case "getPageURI":
                            return "https://m.example.com/pages/index/index";
                        default:
                            // Defaults of false for boolean and 1 for long keep the handler from
                            // returning null for a primitive type, which would throw.
                            return method.getReturnType() == boolean.class ? Boolean.FALSE
                                    : method.getReturnType() == long.class ? 1L : null;
                    }
                });
        nodes[0] = Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAppId":
                            return "3000000002";
                        case "getActivePage":
                            return nodes[1];
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE
                                    : method.getReturnType() == long.class ? 1L : null;
                    }
                });
        // The wrapper is built around the app proxy, whose active page is the page in nodes[1].
        return new TriverAppWrapper((App) nodes[0]);
    }

    @Test
    public void onShareSharesThePagesOwnMessage() {
        JSONObject message = new JSONObject();
        message.put("title", "Spring sale");
        message.put("desc", "Everything half price");
        message.put("imageUrl", "https://img.example.com/sale.png");
        message.put("path", "pages/sale/index");

        // All four message fields are expected to arrive unchanged in one share info.
        app(message).h("onShare", new JSONObject());

        assertEquals(1, shared.size());
        assertEquals("Spring sale", shared.get(0).c);
        assertEquals("Everything half price", shared.get(0).b);
        assertEquals("https://img.example.com/sale.png", shared.get(0).a);
        assertEquals("pages/sale/index", shared.get(0).e);
        // The share proxy received the host activity, which the page context returns.
        assertEquals(host.get(), sharedFrom.get(0));
    }

    @Test
    public void aPageWithoutAShareMessageSharesItsAddress() {
        // With no message on the render, the page URI from getPageURI is expected in the recorded
        // share info.
        app(null).h("onShare", new JSONObject());

        assertEquals(1, shared.size());
        assertEquals("https://m.example.com/pages/index/index", shared.get(0).e);
    }

    @Test
    public void otherEventsAreNotShared() {
        // An event other than "onShare" reaches no share call.
        app(null).h("onBack", new JSONObject());

        assertTrue(shared.isEmpty());
    }
}
