/*
 * Drives an embedded canvas through its view lifecycle without the native library. The test builds
 * the view from tiny params, renders an element, draws a call list, and destroys the canvas on
 * web-view teardown. A recording channel stores each result dispatched back to JS under its
 * callback id, and the test idles the main looper until the draw answer arrives. The draw sent
 * through the widget is answered with success and its sent timestamp. The earlier message-based
 * draw stays held and never answers.
 */
package com.alibaba.mobile.tinycanvas.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobile.tinycanvas.misc.BaseJsChannel;
import com.alibaba.mobile.tinycanvas.misc.TinyAppEnv;
import com.alibaba.mobile.tinycanvas.widget.TinyCanvasFeature;
import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The engine's native library is absent here: its native calls answer as for "no native view". */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.taobao.gcanvas.view"})
public class EmbedCanvasTest {

    // Keeps the last result for each callback id; it is a concurrent map because results can be
    // dispatched from a thread other than the test thread.
    private static class RecordingChannel extends BaseJsChannel {
        final Map<Object, Map<String, Object>> results = new ConcurrentHashMap<>();

        @Override
        public void dispatchResult(Object callbackId, Map<String, Object> params) {
            results.put(callbackId, params);
        }

        @Override
        public void dispatchEvent(String eventName, Map<String, Object> params) {
        }
    }

    @Test
    public void aRenderedCanvasDrawsACallListOnItsRenderThreadAndAnswersJs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TinyAppEnv env = new TinyAppEnv();
        env.setAppName("app1");
        env.setAppVersion("2021001");
        env.setPlatform("tiny");
        env.setSdkVersion("pages/index");
        TinyCanvasFeature feature = new TinyCanvasFeature();
        feature.setDrawCallbackEnabled(true);
        RecordingChannel channel = new RecordingChannel();
        Map<String, Object> tinyParams = new HashMap<>();
        tinyParams.put("tinyAppEnv", env);
        tinyParams.put("tinyCanvasFeature", feature);
        // The canvas reads its env, feature switches and JS channel from these three keys.
        tinyParams.put("tinyJsChannel", channel);
        EmbedCanvas canvas = new EmbedCanvas(context, tinyParams);

        Map<String, Object> viewParams = new HashMap<>();
        viewParams.put("viewId", "v1");
        viewParams.put("width", 300);
        // The width is given as an int and the height as a string; both forms are accepted.
        viewParams.put("height", "150");
        View view = canvas.getView2(viewParams);
        // A second call with the same params returns the same view instead of building another
        // one.
        assertSame(view, canvas.getView2(viewParams));

        canvas.onReceivedRender(JSON.parseObject("{\"id\":\"c1\",\"width\":\"300px\",\"height\":150}"), "render-cb");
        // Render answers at once under its callback id and adds exactly one child to the returned
        // view.
        assertTrue(channel.results.containsKey("render-cb"));
        assertEquals(1, ((ViewGroup) view).getChildCount());

        // The first message starts the render thread; the engine has set no context type yet, so it waits.
        canvas.onReceivedMessage("draw", JSON.parseObject("{\"actions\":[[\"fillRect\",0,0,10,10]]}"), "held-cb");
        JSONObject extra = new JSONObject();
        extra.put("timeStamp", 5L);
        // A call list sent directly to the widget with a timestamp in extra; this draw is the one
        // expected to be answered.
        canvas.getWidget().draw(JSON.parseArray("[[\"fillStyle\",\"#ff0000\"],[\"fillRect\",0,0,10,10]]"), extra, "draw-cb");
        // Idles the main looper for up to 2000 ms until the draw answer is recorded.
        MainLooperWait.idleUntil(2000, () -> channel.results.containsKey("draw-cb"));

        Map<String, Object> answer = channel.results.get("draw-cb");
        assertEquals(Boolean.TRUE, answer.get("success"));
        // The timestamp put in extra comes back as sendTimestamp.
        assertEquals(5L, answer.get("sendTimestamp"));
        assertFalse(channel.results.containsKey("held-cb"));

        canvas.onWebViewDestroy();
        // Destroying the web view disposes the widget.
        assertTrue(canvas.getWidget().isDisposed());
    }
}
