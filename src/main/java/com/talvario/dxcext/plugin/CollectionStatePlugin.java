/*
 * Tracks the community-detail header item under the "collect" state scope. Only a model with that
 * header id is handled. It is stored in the inherited modelsByState under the value of its "id"
 * field, and the inherited stateListener is registered for that key.
 */
package com.talvario.dxcext.plugin;

import android.view.View;

import com.talvario.designerdxc.core.plugins.IBaseStateViewPlugin;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;

import java.util.HashMap;
import java.util.Map;

public class CollectionStatePlugin extends IBaseStateViewPlugin {

    @Override
    public void onItemBind(int scrollerState, DXContainerModel model, View view, int position) {
        super.onItemBind(scrollerState, model, view, position);
        if (model.getId().equals("item_community_detail_header_sec_TPDesigner_community")){
            String stateKey = model.getFields().getString("id");
            // Each bind replaces the whole entry for the key with a new one-entry map, so only the
            // latest position bound for a given id is kept.
            Map<Integer, DXContainerModel> containerModelMap = new HashMap<>();
            containerModelMap.put(position, model);
            modelsByState.put(stateKey, containerModelMap);
            StateHub.getInstance().addStateListener(getStateScope(), stateKey, stateListener);
        }
    }

    @Override
    public String getStateScope() {
        return "collect";
    }

}
