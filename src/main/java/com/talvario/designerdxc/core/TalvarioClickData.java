/*
 * Mutable holder for one click: the Android context, a fastjson parameter object, arbitrary data,
 * the item position and its container model. Fields are public and also have setters; only the
 * model has a getter, and the class fills in nothing itself.
 */
package com.talvario.designerdxc.core;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dxcontainer.DXContainerModel;

/**
 * <p>
 *     click 事件封装
 * </p>
 */
public class TalvarioClickData {

    public Context context;
    public JSONObject params;

    public Object data;
    public int position;
    public DXContainerModel model;

    public DXContainerModel getModel() {
        return model;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setModel(DXContainerModel model) {
        this.model = model;
    }
}
