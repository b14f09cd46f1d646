/*
 * Keeps follow state in list items in step with the state hub. On bind, the item's view tree is
 * searched for a follow view. Its follow id keys a list of models, and the first model seen for an
 * id registers the shared listener under that view's scene. When the hub reports a change for an
 * id, the listener writes the follow state into every model in the list and asks the container to
 * replace each one, so all items for the same id redraw together.
 */
package com.talvario.dxcext.plugin;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.widget.DesignerCustomeFollowView;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowStatePlugin extends ITalvarioDxcModelPlugin {

    /**
     * Maps a follow id to the models bound with it. A model is added once per id, checked with
     * contains, and entries are only added in this class.
     */
    public Map<String, List<DXContainerModel>> followModels = new HashMap<>();
    /**
     * Acts only when the value is a JSONObject. Its followKey names the field to write, and
     * isFollowed is stored as the string "true" or "false"; a missing isFollowed reads as false.
     */
    public StateListener stateListener = new StateListener() {
        @Override
        public void onStateUpdate(String key, Object value) {
            List<DXContainerModel> models = followModels.get(key);
            if (models == null || models.isEmpty()) {
                return;
            }
            //循环更新对应的数据，对应的位置
            for (int i = 0; i < models.size(); i++) {
                DXContainerModel dxContainerModel = models.get(i);
                if (dxContainerModel != null && dxContainerModel.getFields() != null && value instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) value;
                    boolean booleanValue = jsonObject.getBooleanValue("isFollowed");
                    String followKey = jsonObject.getString("followKey");
                    dxContainerModel.getFields().put(followKey, String.valueOf(booleanValue));
                    getContainer().replaceModel(dxContainerModel);
                }
            }
        }
    };
    /**
     * Holds the follow view found by the latest search; it is reset at the start of every bind.
     */
    private WeakReference<DesignerCustomeFollowView> followViewRef;


    @Override
    public void onItemBind(int scrollerState, DXContainerModel model, View view, int position) {
        super.onItemBind(scrollerState, model, view, position);
        // Clearing first stops a bind with no follow view from reusing the previous item's view.
        followViewRef = null;
        findFollowView(view);
        if (followViewRef != null && followViewRef.get() != null) {
            String followId = followViewRef.get().getFollowId();
            String scene = followViewRef.get().getScene();
            if (!TextUtils.isEmpty(followId)) {
                // The listener is registered only when an id is first seen, using that first
                // view's scene; later models for the id are just added to its list.
                if (followModels.containsKey(followId)) {
                    List<DXContainerModel> containerModels = followModels.get(followId);
                    if (containerModels != null && !containerModels.contains(model)) {
                        containerModels.add(model);
                    }
                } else {
                    StateHub.getInstance().addStateListener(scene, followId, stateListener);
                    List<DXContainerModel> containerModelMap = new ArrayList<>();
                    containerModelMap.add(model);
                    followModels.put(followId, containerModelMap);
                }
            }
        }

    }

    @Override
    public void onItemShow(int scrollerState, DXContainerModel model, View view, int position) {
        super.onItemShow(scrollerState, model, view, position);
    }

    /**
     * Depth-first search of the view tree. It does not descend into a follow view, and when there
     * are several, the last one found overwrites the earlier ones.
     */
    public void findFollowView(View view) {
        if (view instanceof DesignerCustomeFollowView) {
            followViewRef = new WeakReference<>((DesignerCustomeFollowView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findFollowView(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
