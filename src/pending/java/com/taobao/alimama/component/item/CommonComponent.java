/*
 * Builds one composite FrameLayout from a list of component descriptions by creating a render per
 * element and collecting the views the renders report. parseComponents counts the elements whose
 * type has a registered render and finds the smallest x and y. It then renders each such element
 * with bounds relative to that corner. Each render calls back onRender, which stores the view
 * under its element index and tries to assemble. Assembly happens only once the number of stored
 * views equals the expected count, so late-reporting image renders delay it, and init must run
 * before parseComponents.
 */
package com.taobao.alimama.component.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.ComponentUtils;
import com.taobao.alimama.component.render.AbsComponentRender;
import com.taobao.alimama.component.render.BackgroundViewRender;
import com.taobao.alimama.component.render.BaseImageTagRender;
import com.taobao.alimama.component.render.RichTextRender;
import com.taobao.alimama.component.render.TextButtonRender;
import com.taobao.alimama.component.render.TimerRender;
import com.taobao.alimama.component.render.TimerV2Render;
import com.taobao.alimama.component.render.TimerV3Render;
import com.taobao.alimama.component.view.timer.CountDownTimerView;
import com.taobao.alimama.cpm.AlimamaCpmAdConfig;
import com.taobao.alimama.utils.UserTrackLogs;
import com.taobao.muniontaobaosdk.util.TaoLog;

import java.util.HashMap;
import java.util.Map;

public class CommonComponent implements AbsComponentRender.OnRenderListener {

    public interface OnAssembleListener {
        void onAssemble(int id, View view);
    }

    protected Context context;

    protected String cpmId;

    String pid;

    AlimamaCpmAdConfig config;

    private OnAssembleListener assembleListener;

    /**
     * Identifies this component to the assemble listener. It is unrelated to the element indices
     * used as view keys.
     */
    private int assembleId;

    private Map<String, Class<? extends AbsComponentRender>> renderClasses;

    private SparseArray<View> views;

    /**
     * Smallest x and y over all non-null elements. MAX_VALUE means no element was seen.
     */
    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;

    /**
     * Number of views that must be reported before assemble proceeds. Subclasses may set it
     * directly.
     */
    int renderCount = 0;

    private void assemble() {
        // Returns early until every expected render has reported. When desc is empty both counts
        // are zero, so the call from parseComponents delivers an empty frame.
        if (renderCount != views.size()) return;
        TaoLog.Logd("cpm_component", "assemble_start");
        FrameLayout compositeView = new FrameLayout(context);
        FrameLayout.LayoutParams compositeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        minX = minX == Integer.MAX_VALUE ? 0 : minX;
        minY = minY == Integer.MAX_VALUE ? 0 : minY;
        // The frame is placed at the scaled top-left corner of the group, and the children use
        // offsets from that corner.
        compositeParams.leftMargin = ComponentUtils.scaleSize(minX, config.bitmapTargetWidth);
        compositeParams.topMargin = ComponentUtils.scaleSize(minY, config.bitmapTargetWidth);
        compositeView.setLayoutParams(compositeParams);
        if (getContainerId() != -1) {
            compositeView.setId(getContainerId());
        }
        // SparseArray iterates by ascending key, so children are added in element order and later
        // elements draw on top.
        for (int i = 0; i < renderCount; i++) {
            View child = views.valueAt(i);
            if (child instanceof CountDownTimerView) ((CountDownTimerView) child).setParentView(compositeView);
            compositeView.addView(child);
        }
        if (assembleListener != null) {
            assembleListener.onAssemble(assembleId, compositeView);
            TaoLog.Logd("cpm_component", "assemble_done");
        }
    }

    private void registerRender(String type, Class<? extends AbsComponentRender> renderClass) {
        if (TextUtils.isEmpty(type) || renderClass == null) return;
        renderClasses.put(type, renderClass);
    }

    @Override
    public void onRender(int assembleId, View view, int viewId) {
        if (view == null) return;
        if (viewId != -1) view.setId(viewId);
        // The callback's first argument is the element index. A repeated index overwrites the
        // stored view instead of adding one.
        views.put(assembleId, view);
        assemble();
    }

    public void init(int assembleId, String cpmId, AlimamaCpmAdConfig config, OnAssembleListener assembleListener, String pid) {
        this.assembleId = assembleId;
        this.cpmId = cpmId;
        this.config = config;
        this.assembleListener = assembleListener;
        this.pid = pid;
        renderClasses = new HashMap<>();
        views = new SparseArray<>();

        // built-in renders, keyed by component type
        registerRender("image", BaseImageTagRender.class);
        registerRender("timer", TimerRender.class);
        registerRender("timer_v2", TimerV2Render.class);
        registerRender("timer_v3", TimerV3Render.class);
        registerRender("richtext", RichTextRender.class);
        registerRender("button", TextButtonRender.class);
        registerRender("view", BackgroundViewRender.class);
    }

    public void parseComponents(Context context, JSONObject data, String effect) {
        this.context = context;
        TaoLog.Logd("cpm_component", "cpm start to parse components sub view data");
        JSONArray elements = data.getJSONArray("desc");
        if (elements == null || elements.size() == 0) {
            if (!"ad_gif".equals(effect)) {
                UserTrackLogs.trackAdLog("cpm_component_data_invalid",
                        "pid=" + pid + ",type=" + effect);
            }
            assemble();
            return;
        }
        // First pass: counts the renderable elements before any render runs, because a render may
        // report synchronously and assemble needs the final count.
        JSONObject[] elementsArray = elements.toArray(new JSONObject[0]);
        for (int i = 0; i < elementsArray.length; i++) {
            JSONObject element = elementsArray[i];
            if (element == null) continue;
            Class<? extends AbsComponentRender> renderClass = renderClasses.get(element.getString("type"));
            if (renderClass != null) {
                renderCount += 1;
            }
            // Elements of unknown type still move the corner, even though they are not rendered.
            minX = Math.min(minX, element.getIntValue("x"));
            minY = Math.min(minY, element.getIntValue("y"));
        }
        TaoLog.Logd("cpm_component", "component axis is x = " + minX + " y = " + minY);
        for (int i = 0; i < elementsArray.length; i++) {
            JSONObject element = elementsArray[i];
            if (element == null) continue;
            Class<? extends AbsComponentRender> renderClass = renderClasses.get(element.getString("type"));
            if (renderClass == null) continue;
            try {
                AbsComponentRender render = renderClass.newInstance();
                // Example: elements at x 100 and 40 give minX 40, so they render at x 60 and 0
                // inside a frame placed at 40.
                int x = element.getIntValue("x") - minX;
                int y = element.getIntValue("y") - minY;
                // The element index i is the component index reported back. effect is passed as
                // the component type used in click logs.
                render.init(i, context, cpmId, config, pid, effect);
                TaoLog.Logd("cpmComponent", "component sub view axis is x = " + x + " y = " + y);
                TaoLog.Logd("cpmComponent", "cpm component render sub view start");
                render.setBounds(x, y, element.getIntValue("w"), element.getIntValue("h"));
                render.render(context, element, this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    protected int getContainerId() {
        return -1;
    }
}
