/*
 * Holds a list item view and renders a component item into it through the shared view generator.
 * Rendering is skipped when the incoming item's bind data and action data serialize to the same
 * JSON as the last bound item. Clones of both are stored after each render, so the next comparison
 * runs against the data as it was at bind time.
 */
package com.taobao.android.bifrost.refresh.viewhold;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.core.DinamicHelper;
import com.taobao.android.bifrost.data.model.node.DataNode;
import com.taobao.android.bifrost.event.dinamic.DinamicContext;
import com.taobao.android.bifrost.util.LogUtils;
import com.taobao.android.dinamic.view.ViewResult;

public class TBViewHolder extends RecyclerView.ViewHolder {

    public DataNode.ComponentItem componentItem;
    public JSONObject bindCloneData;
    public JSONObject bindActionCloneData;

    public TBViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns null when rendering was skipped because the data is unchanged, so callers must allow
     * a null result.
     */
    public ViewResult bindData(@NonNull DataNode.ComponentItem componentItem, int position, String pageNode, String bizName) {
        ViewResult result = null;
        if (isSameComponentItem(componentItem)) {
            LogUtils.e("TBViewHolder", "bindViewHolder#数据相同");
        } else {
            DinamicContext context = new DinamicContext(componentItem, position, pageNode, bizName);
            result = DinamicHelper.getViewGenerator().bindData(itemView, componentItem.rootJson, context);
            // The item and its clones are stored only after a render has been attempted, so a
            // first bind always renders.
            this.componentItem = componentItem;
            bindCloneData = (JSONObject) this.componentItem.bindDataItem.bindData.clone();
            bindActionCloneData = (JSONObject) this.componentItem.actionsParam.actionData.clone();
        }
        return result;
    }

    /**
     * Compares serialized JSON of both bind data and action data. bindCloneData
     * and bindActionCloneData are set together with componentItem, so they are non-null whenever
     * componentItem is.
     */
    public boolean isSameComponentItem(DataNode.ComponentItem componentItem) {
        // The null check short-circuits, so the clones are never read before the first successful
        // bind.
        return this.componentItem != null && bindCloneData.toJSONString().equals(componentItem.bindDataItem.bindData.toJSONString()) && bindActionCloneData.toJSONString().equals(componentItem.actionsParam.actionData.toJSONString());
    }

}
