/*
 * Base for renders that each turn one JSON component description into an Android view. A caller
 * runs init, then setBounds, then render. Each render builds its view from the stored context,
 * config and layout params, then hands it back through OnRenderListener with its component index
 * and an optional view id.
 */
package com.taobao.alimama.component.render;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.ComponentUtils;
import com.taobao.alimama.cpm.AlimamaCpmAdConfig;

public abstract class AbsComponentRender {
    protected Context context;

    protected String cpmId;

    protected AlimamaCpmAdConfig config;

    FrameLayout.LayoutParams layoutParams;

    int componentIndex;

    String pid;

    String componentType;

    public interface OnRenderListener {
        void onRender(int componentIndex, View view, int viewId);
    }

    /**
     * Scales position and size against config.bitmapTargetWidth into FrameLayout margins and
     * dimensions, so init must have set config first.
     */
    public void setBounds(int x, int y, int w, int h) {
        int newWidth = ComponentUtils.scaleSize(w, config.bitmapTargetWidth);
        int newHeight = ComponentUtils.scaleSize(h, config.bitmapTargetWidth);
        layoutParams = new FrameLayout.LayoutParams(newWidth, newHeight);
        layoutParams.leftMargin = ComponentUtils.scaleSize(x, config.bitmapTargetWidth);
        layoutParams.topMargin = ComponentUtils.scaleSize(y, config.bitmapTargetWidth);
    }

    public void init(int componentIndex, Context context, String cpmId, AlimamaCpmAdConfig config, String pid, String componentType) {
        this.componentIndex = componentIndex;
        this.cpmId = cpmId;
        this.config = config;
        this.context = context;
        this.pid = pid;
        this.componentType = componentType;
    }

    // -1 means no view id is assigned
    protected int getViewId() {
        return -1;
    }

    public abstract void render(Context context, JSONObject data, OnRenderListener renderListener);
}
