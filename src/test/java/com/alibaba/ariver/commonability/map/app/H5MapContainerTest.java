/*
 * Builds a real H5MapContainer on a 600 by 800 view under Robolectric and drives it as a page
 * would, through invokeMethod and updateMap, with an H5JsCallback that records every answer. After
 * each call the main looper is idled so posted work has finished before answers are read, and
 * call() demands exactly one answer per method. Several tests look past the container's RVAMap
 * wrapper to the engine's AMap, to prove a setting reached the map itself. The one test that swaps
 * the config service depends on tearDown to restore the host's.
 */
package com.alibaba.ariver.commonability.map.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The page's calls and render data on one embedded map, through the container's own entries. */
@RunWith(RobolectricTestRunner.class)
public class H5MapContainerTest {

    /** The config service that an earlier start of the kit registered, put back after the test's own. */
    private final RVConfigService hostConfig = RVProxy.get(RVConfigService.class);

    /**
     * call() clears this list first, but tests that call updateMap directly read it uncleared, so
     * answers.get(0) there is the first answer since setUp.
     */
    private final List<JSONObject> answers = new ArrayList<>();
    private final H5JsCallback callback = new H5JsCallback() {
        @Override
        public void sendResult(JSONObject result) {
            answers.add(result);
        }
    };
    private H5MapContainer container;

    @Before
    public void setUp() {
        newMap();
    }

    private void newMap() {
        // A dynamic Page proxy answers false for boolean methods and null for the rest; the
        // boolean case is needed because null returned for a primitive boolean makes the proxy
        // throw NullPointerException.
        Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        container = new H5MapContainer();
        container.bind(RuntimeEnvironment.getApplication(), page);
        // Measuring and laying out at exactly 600 by 800 gives the map a real size, which the
        // screen-coordinate checks in includePoints rely on.
        View view = container.createView(600, 800, new HashMap<>());
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 800);
        // Runs the work the container posted to the main thread while its view was created.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // hostConfig was read when the test instance was built, before any test body, so this
        // undoes the replay-mode override.
        RVProxy.set(RVConfigService.class, hostConfig);
    }

    /** The map engine's map under the container's map. */
    private AMap sdkMap() {
        // Unwraps twice, from RVAMap to IAMap and then to the engine's AMap; any other engine
        // behind the wrapper fails the cast.
        return (AMap) ((IAMap) container.getAMap().getSDKNode()).getSDKNode();
    }

    private JSONObject call(String method, String params) {
        answers.clear();
        // fastjson's parser accepts the unquoted keys and single quotes used in the test strings.
        container.invokeMethod(method, JSON.parseObject(params), callback);
        shadowOf(Looper.getMainLooper()).idle();
        // The method name is the failure message, so a failure names which call got no answer or
        // several.
        assertEquals(method, 1, answers.size());
        return answers.get(0);
    }

    @Test
    public void anUnknownMethodIsAnsweredNotFound() {
        // Even an unknown method gets exactly one answer, carrying error 1.
        assertEquals(1, call("noSuchMapMethod", "{}").getIntValue("error"));
    }

    @Test
    public void aFullRenderReplacesTheMarkersAnOptimizedOneKeepsThemAndTheCentreIsAnswered() {
        RVAMap map = container.getAMap();
        container.updateMap(JSON.parseObject("{latitude:30.5,longitude:120.25,scale:12,markers:["
                + "{id:'a',latitude:30.5,longitude:120.25},{id:'b',latitude:30.6,longitude:120.3}]}"), callback);
        assertTrue(answers.get(0).getBooleanValue("success"));
        assertEquals(2, map.getMarkers().size());
        assertEquals(12f, map.getCameraPosition().zoom, 0f);

        // optimize:true with only a scale keeps both markers; the answered scale equals maxZoom,
        // so 25 is held at that limit.
        container.updateMap(JSON.parseObject("{optimize:true,scale:25}"), callback);
        assertEquals(2, map.getMarkers().size());
        JSONObject centre = call("getCenterLocation", "{}");
        assertEquals(30.5, centre.getDoubleValue("latitude"), 1e-6);
        assertEquals(120.25, centre.getDoubleValue("longitude"), 1e-6);
        assertEquals(H5MapContainer.maxZoom, centre.getFloatValue("scale"), 0f);

        // A full render with no markers field clears both earlier markers.
        container.updateMap(JSON.parseObject("{latitude:31,longitude:121}"), callback);
        assertEquals(0, map.getMarkers().size());
    }

    @Test
    public void moveToLocationCentresTheMapOnASouthernWesternPoint() {
        // Negative latitude and longitude check that southern and western signs survive the round
        // trip.
        assertTrue(call("moveToLocation", "{latitude:-34.6,longitude:-58.4}").getBooleanValue("success"));
        JSONObject centre = call("getCenterLocation", "{}");
        assertEquals(-34.6, centre.getDoubleValue("latitude"), 1e-6);
        assertEquals(-58.4, centre.getDoubleValue("longitude"), 1e-6);
    }

    @Test
    public void includePointsFitsThePointsInsideTheFirstPaddingValueOnEverySide() {
        // Of padding [60,5] only 60 counts, and it applies on all four sides.
        assertTrue(call("includePoints", "{padding:[60,5],points:[{latitude:30.0,longitude:120.0},"
                + "{latitude:30.2,longitude:120.1},{latitude:29.9,longitude:120.3}]}").getBooleanValue("success"));
        // density 1: dp are pixels; the box is 0.3 by 0.3 degrees, so the width is the tight side
        JSONObject northWest = call("mapToScreen", "{latitude:30.2,longitude:120.0}");
        JSONObject southEast = call("mapToScreen", "{latitude:29.9,longitude:120.3}");
        // With width 600 and padding 60, the westernmost point lands at x 60 and the easternmost
        // at 600 - 60 = 540, within 1 px.
        assertEquals(northWest.toString(), 60, northWest.getDoubleValue("x"), 1);
        assertEquals(southEast.toString(), 540, southEast.getDoubleValue("x"), 1);
        // In y the points sit strictly inside the 60 px bands at top and bottom of the 800 px
        // height.
        assertTrue(northWest.toString(), northWest.getDoubleValue("y") > 60);
        assertTrue(southEast.toString(), southEast.getDoubleValue("y") < 740);
    }

    @Test
    public void calculateDistanceSortsTargetsAlongTheLineAndPinsTheFarOnesToTheEnd() {
        // Three points 0.001 degrees of latitude apart on one meridian, with targets of 150, 50
        // and 1000 metres given out of order.
        JSONObject result = call("calculateDistance", "{async:false,exportTotalDistance:true,"
                + "targetDistances:[150,50,1000],points:[{latitude:30.000,longitude:120},"
                + "{latitude:30.001,longitude:120},{latitude:30.002,longitude:120}]}");
        // Total length over 0.002 degrees gives metres per degree, about 111000, used to predict
        // where each target lands.
        double metresPerDegree = result.getDoubleValue("distance") / 0.002;
        assertEquals(111000, metresPerDegree, 1000);
        JSONArray targets = result.getJSONArray("targetPoints");
        // Trace: 50 m (input index 1) falls on segment 0; 150 m (index 0) is past the first step
        // of about 111 m, on segment 1; 1000 m exceeds the whole line of about 222 m and is pinned
        // to the last point, 30.002, on segment 2.
        int[] indexes = {1, 0, 2};
        int[] lines = {0, 1, 2};
        double[] latitudes = {30 + 50 / metresPerDegree, 30 + 150 / metresPerDegree, 30.002};
        for (int i = 0; i < 3; i++) {
            JSONObject target = targets.getJSONObject(i);
            assertEquals(target.toString(), indexes[i], target.getIntValue("index"));
            assertEquals(target.toString(), lines[i], target.getIntValue("targetLineIndex"));
            assertEquals(target.toString(), latitudes[i], target.getDoubleValue("latitude"), 1e-5);
        }
    }

    @Test
    public void showRouteWithNoRouteServerAnswersTheSearchError() {
        JSONObject result = call("showRoute", "{searchType:'drive',startLat:30.0,startLng:120.0,"
                + "endLat:30.1,endLng:120.1}");
        assertFalse(result.getBooleanValue("success"));
        // With no route service, the answer is success false with errorCode 1806 rather than no
        // answer at all.
        assertEquals(1806, result.getIntValue("errorCode"));
    }

    @Test
    public void showsScaleTurnsTheScaleControlOn() {
        // The check reads the engine's UI settings, so 1 must reach the engine's scale control,
        // not only the wrapper.
        call("showsScale", "{isShowsScale:1}");
        AMap map = sdkMap();
        assertTrue(map.getUiSettings().isScaleControlsEnabled());
    }

    @Test
    public void gestureEnableOffStopsPanningToo() {
        // The test checks scroll, so turning gestures off with 0 must turn panning off as well.
        call("gestureEnable", "{isGestureEnable:0}");
        AMap map = sdkMap();
        assertFalse(map.getUiSettings().isScrollGesturesEnabled());
    }

    @Test
    public void hidingTheIndoorSwitchLeavesTheGesturesOn() {
        // Set on the wrapper's UI settings; the engine's scroll flag must stay on, so the indoor
        // switch must not touch gesture flags.
        container.getAMap().getUiSettings().setIndoorSwitchEnabled(false);
        AMap map = sdkMap();
        assertTrue(map.getUiSettings().isScrollGesturesEnabled());
    }

    @Test
    public void theTrafficSettingShowsTheTrafficLayer() {
        // trafficEnabled 1 turns the engine's traffic layer on and must leave my-location off.
        container.updateMap(JSON.parseObject("{setting:{trafficEnabled:1}}"), callback);
        AMap map = sdkMap();
        assertTrue(map.isTrafficEnabled());
        assertFalse(map.isMyLocationEnabled());
    }

    @Test
    public void theIndoorSwitchLeavesTheTrafficLayerOff() {
        // Turning indoor on through the wrapper must not turn traffic on in the engine.
        container.getAMap().setIndoorEnabled(true);
        AMap map = sdkMap();
        assertFalse(map.isTrafficEnabled());
    }

    @Test
    public void inReplayModeACallWaitsForTheMapToStart() {
        // ta_map_config answers replay true and every other key gets its default.
        RVProxy.set(RVConfigService.class, (key, defaultValue) ->
                "ta_map_config".equals(key) ? "{\"replay\":true}" : defaultValue);
        // The map is rebuilt because setUp's map was made under the host's config.
        newMap();
        // invokeMethod is called directly, since call() would fail on the expected zero answers.
        container.invokeMethod("getScale", new JSONObject(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.isEmpty());

        // onStart releases the held call; its one answer is defaultZoom, as no render has set a
        // scale.
        container.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(H5MapContainer.defaultZoom, answers.get(0).getFloatValue("scale"), 0f);
    }
}
