/*
 * Links list items that contain a DesignerStateView to StateHub updates and writes those updates
 * back into the item models. onItemBind searches the bound view tree for a DesignerStateView and
 * subscribes the shared stateListener under the subclass's getStateScope() and the view's state
 * id. It also records the model in modelsByState under that id and its inner position. When an
 * update arrives for a recorded id with a JSONObject value, the listener writes select and
 * stateCount into the model's fields, at top level or in one element of an array field, then
 * passes the model to the container's replaceModel.
 */
package com.talvario.designerdxc.core.plugins;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.core.view.DesignerStateView;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class IBaseStateViewPlugin extends ITalvarioDxcModelPlugin {
    /**
     * Held weakly. It is cleared at the start of every bind and set by findStateView.
     */
    private WeakReference<DesignerStateView> stateView;
    /**
     * Keyed by state id, then by inner position; a later bind with the same id and position
     * replaces the earlier model.
     */
    public Map<String, Map<Integer, DXContainerModel>> modelsByState = new HashMap<>();
    public StateListener stateListener = new StateListener() {
        @Override
        public void onStateUpdate(String stateScope, Object value) {
            if (modelsByState.containsKey(stateScope)) {
                Map<Integer, DXContainerModel> models = modelsByState.get(stateScope);
                for (Map.Entry<Integer, DXContainerModel> m : models.entrySet()) {
                    //Model有效判断
                    DXContainerModel containerModel = m.getValue();
                    // An invalid model is skipped; entries after it in this scope are still
                    // updated.
                    if (containerModel != null && containerModel.getFields() != null) {
                        // Values that are not a JSONObject are ignored, and no replaceModel call
                        // is made for them.
                        if (value instanceof JSONObject) {
                            JSONObject jsonValue = (JSONObject) value;
                            //要修改的关联值
                            String select = jsonValue.getString("select");
                            //要修改的关联Key
                            String selectKey = jsonValue.getString("selectKey");
                            //要修改的关联选中值
                            String stateCount = jsonValue.containsKey("stateCount") ? jsonValue.getString("stateCount") : "";
                            //要修改的关联选中SelectKey
                            String stateCountKey = jsonValue.containsKey("stateCountKey") ? jsonValue.getString("stateCountKey") : "";
                            //data数组下索引
                            int subDataIndex = -1;
                            //要修改的DataKey
                            String subDataKey = "";
                            // Both keys must be present; otherwise the index stays -1 and the
                            // top-level branch runs.
                            if (jsonValue.containsKey("subDataIndex") && jsonValue.containsKey("subDataKey")) {
                                subDataIndex = jsonValue.getInteger("subDataIndex");
                                subDataKey = jsonValue.getString("subDataKey");
                            }
                            // Example: for the value
                            // {"select":"1","selectKey":"checked","stateCount":"3","stateCountKey":"count"}
                            // with no subData keys, fields that already hold "checked" get "1" and
                            // fields that already hold "count" get "3".
                            if (subDataIndex >= 0 && !TextUtils.isEmpty(subDataKey)) {
                                //存在级别修改
                                if (containerModel.getFields().containsKey(subDataKey)) {
                                    // A field that cannot be read as an array of objects is
                                    // ignored, and the model is still passed to replaceModel.
                                    try {
                                        JSONArray dataKeyArr = containerModel.getFields().getJSONArray(subDataKey);
                                        // An index past the end of the array changes nothing; no
                                        // element is added.
                                        if (subDataIndex < dataKeyArr.size()) {
                                            JSONObject subDataModel = dataKeyArr.getJSONObject(subDataIndex);
                                            // Only keys that already exist are overwritten, so an
                                            // update never adds fields.
                                            if (subDataModel.containsKey(stateCountKey)) {
                                                //更新selectCount
                                                subDataModel.put(stateCountKey, stateCount);
                                            }
                                            if (subDataModel.containsKey(selectKey)) {
                                                //更新selectKey
                                                subDataModel.put(selectKey, select);
                                            }
                                        }
                                    } catch (Exception e) {
                                        //数据格式不符时忽略
                                    }
                                }

                            } else {
                                //如果该模块只有一级修改，走这里
                                if (containerModel.getFields().containsKey(stateCountKey)) {
                                    //修改containerModel下的更新selectCount
                                    containerModel.getFields().put(stateCountKey, stateCount);
                                }
                                if (containerModel.getFields().containsKey(selectKey)) {
                                    containerModel.getFields().put(selectKey, select);
                                }
                            }
                            // This runs for every valid model in the scope, even when no field was
                            // changed.
                            getContainer().replaceModel(containerModel);
                        }
                    }
                }


            }
        }
    };


    @Override
    public void onItemBind(int position, DXContainerModel model, View itemView, int innerPostion) {
        super.onItemBind(position, model, itemView, innerPostion);
        // The reset keeps an item without a DesignerStateView from reusing the previous item's
        // reference.
        stateView = null;
        findStateView(itemView);
        if (stateView != null) {
            // The view's state id is both the StateHub key for the listener and the key in
            // modelsByState.
            String scope = stateView.get().getStateId();

            // The same listener instance is added on every bind of an item that has a state view.
            StateHub.getInstance().addStateListener(getStateScope(), scope, stateListener);
            if (modelsByState.containsKey(scope)) {
                Map<Integer, DXContainerModel> models = modelsByState.get(scope);
                models.put(innerPostion, model);
                modelsByState.put(scope, models);
            } else {
                Map<Integer, DXContainerModel> models = new HashMap<>();
                models.put(innerPostion, model);
                modelsByState.put(scope, models);
            }

        }
    }

    /**
     * Depth-first search that continues after a match, so the last DesignerStateView in traversal
     * order wins. The children of a DesignerStateView are not searched.
     */
    public void findStateView(View itemView) {
        if (itemView instanceof DesignerStateView) {
            stateView = new WeakReference<>((DesignerStateView) itemView);
        } else if (itemView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) itemView).getChildCount(); i++) {
                findStateView(((ViewGroup) itemView).getChildAt(i));
            }
        }
    }

    /**
     * Subclasses return the StateHub scope under which each bound item's listener is registered.
     */
    public abstract String getStateScope();
}
