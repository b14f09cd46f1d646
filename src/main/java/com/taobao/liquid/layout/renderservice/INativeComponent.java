package com.taobao.liquid.layout.renderservice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;

/**
 * Contract for native cells used by NativeRenderService, whose mountView returns this mountView's
 * result.
 */
public interface INativeComponent {

    /**
     * 是CellView 创建
     *
     * @param context
     * @param parent
     * @param cellInfo
     * @return
     */
    View createView(Context context, ViewGroup parent, ComponentInfo cellInfo);

    /**
     * @param data
     * @param view
     */
    boolean mountView(JSONObject data, View view);

    /**
     * @param data
     * @param view
     */
    void unMountView(JSONObject data, View view);
}
