/*
 * Clears red-dot flags in item data when a red-dot state changes. On each bind it searches the
 * item's view tree for a DesignerDotView. It registers a shared StateHub listener under that
 * view's red-dot id and records the item model by adapter position. When StateHub reports an
 * update for an id, the listener sets the recorded key to false in every model under that id and
 * hands each model back to the container.
 */
package com.talvario.dxcext.plugin;

import android.view.View;
import android.view.ViewGroup;

import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.dxcext.widget.view.DesignerDotView;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RedDotStatePlugin extends ITalvarioDxcModelPlugin {

    /**
     * Maps red-dot id to adapter position to the model and the key to clear. Rebinding the same
     * position under the same id replaces the earlier record, and this class only ever adds or
     * replaces entries.
     */
    public Map<String, Map<Integer, RedDotContainerModel>> redDotModels = new HashMap<>();

    /**
     * Holds the dot view found in the current bind only; it is reset at the start of each
     * onItemBind.
     */
    private WeakReference<DesignerDotView> dotViewRef;
    /**
     * One listener instance serves every id. It uses the key it is called with to pick which group
     * of models to clear.
     */
    private StateListener redDotListener = new StateListener() {
        @Override
        public void onStateUpdate(String key, Object value) {
            // Sets each entry's key to false and passes its model to getContainer().Z. It skips
            // any entry whose model or f() is null and goes on with later entries.
            if (redDotModels.containsKey(key)) {
                Map<Integer, RedDotContainerModel> containerModels = redDotModels.get(key);
                for (Map.Entry<Integer, RedDotContainerModel> m : containerModels.entrySet()) {
                    DXContainerModel model = m.getValue().model;
                    String redDotKey = m.getValue().redDotKey;

                    if (model != null && model.getFields() != null) {
                        model.getFields().put(redDotKey, false);

                        // The changed model is passed back so the container can redraw the item
                        // without the dot.
                        getContainer().replaceModel(model);
                    } else {
                        continue;
                    }
                }
            }
        }
    };

    @Override
    public void onItemBind(int scrollerState, DXContainerModel model, View view, int position) {
        super.onItemBind(scrollerState, model, view, position);
        // Resetting first stops a view with no dot view from reusing the previous bind's
        // reference.
        dotViewRef = null;
        findDotView(view);
        if (dotViewRef != null) {
            String redDotId = dotViewRef.get().getRedDotId();
            String enableShowRedDotKey = dotViewRef.get().getEnableShowRedDotKey();
            // The listener is registered on every bind that finds a dot view, under the "redDot"
            // namespace and the view's own id.
            StateHub.getInstance().addStateListener("redDot", redDotId, redDotListener);

            // Both branches store the same kind of record. The first adds to the existing map for
            // the id, and the second creates that map.
            if (redDotModels.containsKey(redDotId)) {
                Map<Integer, RedDotContainerModel> map = redDotModels.get(redDotId);
                RedDotContainerModel containerModel = new RedDotContainerModel();
                containerModel.model = model;
                containerModel.redDotKey = enableShowRedDotKey;
                map.put(position, containerModel);
                redDotModels.put(redDotId, map);
            } else {
                Map<Integer, RedDotContainerModel> map = new HashMap<>();
                RedDotContainerModel containerModel = new RedDotContainerModel();
                containerModel.model = model;
                containerModel.redDotKey = enableShowRedDotKey;
                map.put(position, containerModel);
                redDotModels.put(redDotId, map);
            }

        }
    }

    /**
     * Depth-first search through child views. It does not descend into a DesignerDotView, and a
     * later match overwrites an earlier one, so with two dot views the last one visited wins.
     */
    public void findDotView(View view) {
        if (view instanceof DesignerDotView) {
            dotViewRef = new WeakReference<>((DesignerDotView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findDotView(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Pairs a bound model with the field key that the listener sets to false for it.
     */
    public static class RedDotContainerModel implements Serializable {
        DXContainerModel model;
        String redDotKey;
    }
}
