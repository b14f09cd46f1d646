/*
 * Attaches an EmbedGCanvasView to a fake page, creates it, and checks the view it returns, its
 * answer to a render message and the image plugin it registers. The page() helper wires Page to
 * App to AppContext, supplying the app id, an AppModel and the test application. RecordingCallback
 * keeps what the embed sends back. Robolectric instruments the listed package, so its native
 * methods return default values instead of needing the library.
 */
package com.alibaba.triver.triver_render.view.canvas.tinyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobile.tinycanvas.plugin.TinyImageLoadParams;
import com.alibaba.mobile.tinycanvas.plugin.TinyImageLoadResult;
import com.alibaba.mobile.tinycanvas.plugin.TinyImagePlugin;
import com.alibaba.mobile.tinycanvas.plugin.TinyPluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The engine's native library is absent here: its native calls answer as for "no native view". */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.taobao.gcanvas.view"})
public class EmbedGCanvasViewTest {

    // Keeps the last bridge response and every JSON answer so the test can check both.
    private static class RecordingCallback implements BridgeCallback {
        BridgeResponse response;
        final List<JSONObject> answers = new ArrayList<>();

        @Override
        public void sendBridgeResponse(BridgeResponse response) {
            this.response = response;
        }

        @Override
        public void sendJSONResponse(JSONObject data) {
            answers.add(data);
        }
    }

    // Each proxy answers only the methods it names; other boolean methods return false so unboxing
    // works, and everything else returns null.
    private static Page page() {
        Application application = RuntimeEnvironment.getApplication();
        AppContext appContext = (AppContext) Proxy.newProxyInstance(AppContext.class.getClassLoader(),
                new Class<?>[] {AppContext.class}, (proxy, method, args) -> "getContext".equals(method.getName()) ? application : null);
        AppInfoModel info = new AppInfoModel();
        info.setAppId("3000000001");
        AppModel model = new AppModel();
        model.setAppInfoModel(info);
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getAppId":
                    return "3000000001";
                case "getAppContext":
                    return appContext;
                case "getData":
                    // getData returns the model only when asked for AppModel.class.
                    return args[0] == AppModel.class ? model : null;
                default:
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
        return (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getApp":
                    return app;
                case "getPageURI":
                    return "pages/index/index";
                case "getPageId":
                    return 7L;
                default:
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
    }

    @Test
    public void theCanvasEmbedOfAPageShowsItsCanvasAnswersItsRenderAndLoadsItsImages() {
        EmbedGCanvasView embed = new EmbedGCanvasView();
        // attach gives the embed its page and id before onCreate; after onCreate the plugin
        // manager holds an ImagePluginImpl.
        embed.attach(page(), "canvas-1");
        embed.onCreate(new HashMap<>());
        TinyImagePlugin plugin = TinyPluginManager.getInstance().getImagePlugin();
        assertTrue(plugin instanceof ImagePluginImpl);

        View view = embed.getView(300, 150, "canvas-1", "canvas", new HashMap<>());
        // A second request with the same size and id returns the same view instead of a new one.
        assertSame(view, embed.getView(300, 150, "canvas-1", "canvas", new HashMap<>()));
        RecordingCallback render = new RecordingCallback();
        // A 2d render message sized like the view is answered with SUCCESS and one JSON answer,
        // and adds exactly one child to the view.
        embed.onReceivedRender(JSON.parseObject("{\"id\":\"c1\",\"width\":300,\"height\":150,\"type\":\"2d\"}"), render);
        assertSame(BridgeResponse.SUCCESS, render.response);
        assertEquals(1, render.answers.size());
        assertEquals(1, ((ViewGroup) view).getChildCount());

        // The registered image plugin finds the page through the canvas session and decodes a data URL.
        TinyImageLoadParams load = new TinyImageLoadParams();
        // The session id is how the plugin finds the page behind this canvas.
        load.groupId = EmbedGCanvasView.DEFAULT_SESSION_ID;
        load.url = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        List<TinyImageLoadResult> loaded = new ArrayList<>();
        // loaded::add collects each result; the size check right after shows the decode finished
        // before loadImage returned.
        plugin.loadImage(load, loaded::add);
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0).success);
        assertNotNull(loaded.get(0).image);

        // Closes the embed's life cycle once the checks are done.
        embed.onDestroy();
    }
}
