/*
 * Takes a map element from mini-app start to its first render. After the launcher initialisation
 * and the app-start extension, the embed view manager creates the element by type, and a render
 * message with a centre and two markers is pushed through it. App, render, page and bridge
 * callback are dynamic proxies that answer null to any method not matched. The checks read the
 * container's markers, one marker found by id, the camera target and the first bridge response.
 */
package com.alibaba.ariver.commonability.map.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.embedview.EmbedViewManager;
import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSON;
import com.alibaba.triver.triver_render.render.WVEmbedViewProvider;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RVEmbedMapViewTest {

    /**
     * Builds an interface proxy that answers each call by method name alone and ignores the
     * arguments. Unmatched names get null, so a method with a primitive return would throw.
     */
    private static <T> T proxy(Class<T> type, java.util.function.Function<String, Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (p, method, args) -> answer.apply(method.getName())));
    }

    @Test
    public void aPageMapElementShowsTheMarkersItRenders() {
        // Sets the application global and runs InitWindMill before any extension point is used.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        App app = proxy(App.class, name -> "getAppId".equals(name) ? "3000000001" : null);
        Render render = proxy(Render.class, name -> "getActivity".equals(name) ? activity : null);
        Page page = proxy(Page.class, name -> "getRender".equals(name) ? render : "getApp".equals(name) ? app : null);

        // the mini app starts: the map's start point registers the "map" element with the renderer's provider
        ExtensionPoint.as(AppStartPoint.class).create().onAppStart(app);
        // The renderer's embed view provider is installed before createView asks for the map type.
        RVProxy.set(EmbedViewProvider.class, new WVEmbedViewProvider(null));
        IEmbedView view = new EmbedViewManager().createView("map-1", "map");
        // The instanceof check shows that asking for type map under id map-1 yields the map
        // element.
        assertTrue(view instanceof RVEmbedMapView);
        RVEmbedMapView mapView = (RVEmbedMapView) view;
        // The view is attached to the page under map-1, created with empty params, then asked for
        // a 600 by 400 view, which must be non-null.
        mapView.attach(page, "map-1");
        mapView.onCreate(new HashMap<>());
        View shown = mapView.getView(600, 400, "1", "map", new HashMap<>());
        assertNotNull(shown);

        List<BridgeResponse> answers = new ArrayList<>();
        // Keeps only sendBridgeResponse answers, and every other callback method returns null.
        BridgeCallback callback = (BridgeCallback) Proxy.newProxyInstance(BridgeCallback.class.getClassLoader(),
                new Class<?>[] {BridgeCallback.class}, (p, method, args) -> {
                    if ("sendBridgeResponse".equals(method.getName())) {
                        answers.add((BridgeResponse) args[0]);
                    }
                    return null;
                });
        mapView.onReceivedRender(JSON.parseObject("{\"latitude\":30.28,\"longitude\":120.15,\"scale\":14,"
                + "\"markers\":[{\"id\":\"shop\",\"latitude\":30.27,\"longitude\":120.16,\"title\":\"Shop\"},"
                + "{\"id\":\"home\",\"latitude\":30.29,\"longitude\":120.14}]}"), callback);
        // Drains the main looper so that work posted by the render is done before the map is read.
        ShadowLooper.idleMainLooper();

        List<RVMarker> markers = mapView.container.getAMap().getMarkers();
        assertEquals(2, markers.size());
        // container and markerController are read directly, which the shared package allows. The
        // shop marker's latitude of 30.27 differs from the centre's 30.28, so the two checks tell
        // the marker and the camera apart.
        assertEquals(30.27, mapView.container.markerController.findMarker("shop").marker.getPosition().getLatitude(), 1e-9);
        assertEquals(30.28, mapView.container.getAMap().getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(BridgeResponse.SUCCESS, answers.get(0));
    }
}
