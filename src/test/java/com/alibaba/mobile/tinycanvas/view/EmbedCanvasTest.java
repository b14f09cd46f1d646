/*
 * Drives EmbedCanvas and CanvasViewTouchManager under Robolectric. The first test builds a canvas
 * from an environment, feature flags and a JS channel passed in one map. It then follows the
 * canvas from getView2 through a render request, a queued and a direct draw, to disposal, reading
 * each answer the channel records by callback id. The second test lays out a view tree by hand and
 * checks that a bound listener that takes ACTION_DOWN also receives the ACTION_MOVE after it.
 */
package com.alibaba.mobile.tinycanvas.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The engine's native library is absent here: its native calls answer as for "no native view". */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.taobao.gcanvas.view"})
public class EmbedCanvasTest {

    // Keeps the last result params per callback id and ignores events. A ConcurrentHashMap is used
    // because the draw answer is written off the main thread while the test polls on it.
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
        tinyParams.put("tinyJsChannel", channel);
        EmbedCanvas canvas = new EmbedCanvas(context, tinyParams);

        Map<String, Object> viewParams = new HashMap<>();
        viewParams.put("viewId", "v1");
        // Width is given as a number and height as a string, so getView2 must accept both. A
        // second call with the same params must return the same view instance.
        viewParams.put("width", 300);
        viewParams.put("height", "150");
        View view = canvas.getView2(viewParams);
        assertSame(view, canvas.getView2(viewParams));

        // The render message mixes "300px" with a bare 150; the render callback must be answered
        // and exactly one child added to the view.
        canvas.onReceivedRender(JSON.parseObject("{\"id\":\"c1\",\"width\":\"300px\",\"height\":150}"), "render-cb");
        assertTrue(channel.results.containsKey("render-cb"));
        assertEquals(1, ((ViewGroup) view).getChildCount());

        // The first message starts the render thread; the engine has set no context type yet, so it waits.
        canvas.onReceivedMessage("draw", JSON.parseObject("{\"actions\":[[\"fillRect\",0,0,10,10]]}"), "held-cb");
        JSONObject extra = new JSONObject();
        extra.put("timeStamp", 5L);
        // The direct draw must be answered on draw-cb with success true and sendTimestamp 5,
        // echoed from extra's timeStamp. MainLooperWait polls for up to 2000 ms.
        canvas.getWidget().draw(JSON.parseArray("[[\"fillStyle\",\"#ff0000\"],[\"fillRect\",0,0,10,10]]"), extra, "draw-cb");
        MainLooperWait.idleUntil(2000, () -> channel.results.containsKey("draw-cb"));

        Map<String, Object> answer = channel.results.get("draw-cb");
        assertEquals(Boolean.TRUE, answer.get("success"));
        assertEquals(5L, answer.get("sendTimestamp"));
        // held-cb must still be missing after draw-cb arrived, so the later direct draw does not
        // release the queued message.
        assertFalse(channel.results.containsKey("held-cb"));

        canvas.onWebViewDestroy();
        assertTrue(canvas.getWidget().isDisposed());
    }

    @Test
    public void aCanvasThatTakesATouchDownAlsoGetsTheMovesThatFollow() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout window = new FrameLayout(context);
        LinearLayout page = new LinearLayout(context);
        FrameLayout container = new FrameLayout(context);
        View canvasView = new View(context);
        container.addView(canvasView, 300, 150);
        page.addView(container, 300, 150);
        window.addView(page, 300, 150);
        // Measuring and laying out the window at 300×150 gives every view its bounds, so the down
        // event at (10, 10) lands inside canvasView.
        window.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 300, 150);
        List<Integer> seen = new ArrayList<>();
        // The listener consumes each event by returning true and records its action;
        // bindTouchEvent must report true.
        assertTrue(CanvasViewTouchManager.getInstance().bindTouchEvent(canvasView, (v, event) -> {
            seen.add(event.getActionMasked());
            return true;
        }, false));

        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 20, 10, 0));
        // The manager is a singleton, so this view's binding is removed before the test ends.
        CanvasViewTouchManager.getInstance().unbindTouchEvent(canvasView);

        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE), seen);
    }
}
