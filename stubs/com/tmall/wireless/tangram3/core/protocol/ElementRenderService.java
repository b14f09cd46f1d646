/** Stand-in for the Tangram layout engine's ElementRenderService: renders the components of one kind (native views, templates) into cells. */
package com.tmall.wireless.tangram3.core.protocol;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.tmall.wireless.tangram3.TangramEngine;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;

import java.util.List;

public abstract class ElementRenderService {
    public void init(TangramEngine engine) {
    }

    public abstract View createView(Context context, ViewGroup parent, ComponentInfo componentInfo);

    public abstract boolean mountView(JSONObject data, View view);

    public abstract void unmountView(JSONObject data, View view);

    /** The view type of a component's cells: the cell type itself unless a service refines it. */
    public String getItemViewType(String type, ComponentInfo componentInfo) {
        return type;
    }

    public abstract String getSDKBizName();

    public ComponentInfo onParseComponentInfo(ComponentInfo componentInfo) {
        return componentInfo;
    }

    public void onDownloadComponentInfo(List<ComponentInfo> componentInfoList) {
    }
}
