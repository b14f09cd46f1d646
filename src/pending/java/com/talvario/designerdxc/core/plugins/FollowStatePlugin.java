/*
 * Keeps follow state in mounted models in step with StateHub. After each mount, the view tree is
 * searched for a DesignerFollowView, whose follow id and scene are read. Models are grouped by
 * follow id, and the shared listener is registered once per id, under the scene seen first. When
 * that id updates, the payload's isFollowed value is written into each grouped model's field named
 * by followKey, and the model is passed to the container's updateMode.
 */
package com.talvario.designerdxc.core.plugins;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.widget.view.DesignerFollowView;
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
     * Set by findFollowView during one afterMountView call.
     */
    private WeakReference<DesignerFollowView> followViewWeakReference;
    /**
     * Maps a follow id to the models showing it. The contains check keeps each model at most once
     * per list.
     */
    public Map<String, List<DXContainerModel>> map = new HashMap<>();

    @Override
    public void beforeMountView(int index, DXContainerModel model, View view, int errorCode) {
        super.beforeMountView(index, model, view, errorCode);
    }

    @Override
    public void afterMountView(int index, DXContainerModel model, View view, int errorCode) {
        super.afterMountView(index, model, view, errorCode);
        // Cleared first so that a view with no follow view does not reuse the previous mount's
        // result.
        followViewWeakReference = null;
        findFollowView(view);
        if (followViewWeakReference != null && followViewWeakReference.get() != null) {
            String followid = followViewWeakReference.get().getFollowId();
            String scene = followViewWeakReference.get().getScene();
            // Views whose follow id is empty are neither grouped nor registered.
            if (TextUtils.isEmpty(followid)) {
                return;
            }
            // 假如map中包含followid，将新的model放入value list中
            if (map.containsKey(followid)) {
                List<DXContainerModel> list = map.get(followid);
                if (list != null && !list.contains(model)) {
                    list.add(model);
                }
            } else {
                // 假如不包含，说明未注册监听
                StateHub.getInstance().registerListener(scene, followid, listener);
                List<DXContainerModel> list = new ArrayList<>();
                list.add(model);
                map.put(followid, list);
            }

        }

    }


    public StateListener listener = new StateListener() {
        @Override
        public void onStateUpdate(String key, Object o) {
            // The key is the follow id the listener was registered with. Ids with no mounted
            // models here are ignored.
            List<DXContainerModel> list = map.get(key);
            if (list == null || list.isEmpty()) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                DXContainerModel model = list.get(i);
                // A payload that is not a JSONObject changes no model.
                if (model != null && model.getFields() != null && o instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) o;
                    boolean isFollowed = jsonObject.getBooleanValue("isFollowed");
                    String followKey = jsonObject.getString("followKey");
                    // Stored as the string "true" or "false". A payload without isFollowed gives
                    // "false", because getBooleanValue defaults to false.
                    model.getFields().put(followKey, String.valueOf(isFollowed));
                    getLayoutContainer().updateMode(model);
                }
            }
        }
    };

    /**
     * 找到dxc中嵌套的FollowView
     */
    public void findFollowView(View view) {
        // Depth-first search. When several follow views are nested, the last one visited wins,
        // since each match overwrites the reference.
        if (view instanceof DesignerFollowView) {
            followViewWeakReference = new WeakReference<>((DesignerFollowView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = ((ViewGroup) view).getChildAt(i);
                findFollowView(v);
            }
        }
    }

}
