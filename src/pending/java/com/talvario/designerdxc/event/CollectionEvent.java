/*
 * Handles a collect click: it requires login, finds the DesignerStateView on the clicked view,
 * configures it from the click arguments and lets it toggle. It then reads the new state from
 * StateHub under the collect scene and copies the count and select values back into either the
 * clicked sub data or the model's fields. Finally it asks the weakly held container to refresh
 * with the model.
 */
package com.talvario.designerdxc.event;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;
import com.talvario.designerdxc.widget.view.DesignerStateView;
import com.taobao.android.statehub.StateHub;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CollectionEvent implements GlobalClickListener {
    /**
     * Set on each onClick and read only at the end of handleCollectionEvent, so the listener does
     * not keep the container alive.
     */
    private WeakReference<TalvarioLayoutContainer> mLayoutContainerRef;

    @Override
    public void onClick(@NonNull TalvarioLayoutContainer talvarioLayoutContainer, @NonNull View view, @NonNull Object[] objects, @Nullable TalvarioClickData talvarioClickData) {
        mLayoutContainerRef = new WeakReference<>(talvarioLayoutContainer);
        handleCollectionEvent(view, objects, talvarioClickData);
    }

    public void handleCollectionEvent(View view, Object[] objects, TalvarioClickData talvarioClickData) {
        // Without login the click only starts the login flow, so the user has to click again
        // afterwards.
        if (!TalvarioDxc.getInstance().getLoginAdapter().isLogin()) {
            TalvarioDxc.getInstance().getLoginAdapter().login();
            return;
        }
        DesignerStateView designerStateView = getStateView(view);
        if (designerStateView == null) {
            return;
        }
        // Argument 0 is skipped; the rest are, in order, the select key, the state count as text,
        // the state count key and the sub data key. For example, {x, isCollect, 12, collectCount}
        // gives selectKey isCollect, stateCount 12, stateCountKey collectCount and an empty sub
        // data key.
        List<Object> params = new ArrayList<>();
        for (int i = 1; i < objects.length; i++) {
            params.add(objects[i]);
        }
        if (params.size() < 1) {
            return;
        }
        String selectKey = "";
        String stateCountKey = "";
        String subDataKeyStr = "";
        // -1 means no count was given or it failed to parse, and leaves the view's count
        // untouched.
        int stateCount = -1;
        if (params.size() >= 1) {
            selectKey = (String) params.get(0);
        }
        if (params.size() >= 2) {
            try {
                stateCount = Integer.valueOf((String) params.get(1));
            } catch (Exception e) {
                stateCount = -1;
            }
        }
        if (params.size() >= 3) {
            stateCountKey = (String) params.get(2);
        }
        if (params.size() >= 4) {
            subDataKeyStr = (String) params.get(3);
        }
        if (!TextUtils.isEmpty(selectKey)) {
            designerStateView.setSelectKey(selectKey);
        }
        if (!TextUtils.isEmpty(stateCountKey)) {
            designerStateView.setStateCountKey(stateCountKey);
        }
        // With subData present, the view gets that item's index and key; otherwise the index is
        // set to -1.
        if (talvarioClickData != null) {
            if (talvarioClickData.subData != null) {
                designerStateView.setSubDataIndex(talvarioClickData.subDataIndex);
                designerStateView.setSubDataKey(subDataKeyStr);
            } else {
                designerStateView.setSubDataIndex(-1);
            }
        }
        designerStateView.setStateScene("collect");
        if (stateCount >= 0) {
            designerStateView.setStateCount(stateCount);
        }
        // All setters must run before this call, because the state read next is looked up by this
        // view's state id in the collect scene.
        designerStateView.doClick();
        try {
            // Any exception from here on, such as a null state or a missing fields object, is
            // swallowed, so the write-back and refresh are skipped without notice.
            JSONObject jsonObject = (JSONObject) StateHub.getInstance().getState("collect", designerStateView.getStateId());
            String countObj = jsonObject.getString("stateCount");
            String collectObj = jsonObject.getString("select");
            if (talvarioClickData != null) {
                if (talvarioClickData.subData != null) {
                    if (talvarioClickData.subData instanceof JSONObject) {
                        ((JSONObject) talvarioClickData.subData).put(stateCountKey, countObj);
                        ((JSONObject) talvarioClickData.subData).put(selectKey, collectObj);
                    }
                } else {
                    talvarioClickData.weakData.getJSONObject("fields").put(stateCountKey, countObj);
                    talvarioClickData.weakData.getJSONObject("fields").put(selectKey, collectObj);
                }

            }
            // If the container was collected after onClick, no refresh happens.
            if (mLayoutContainerRef != null && mLayoutContainerRef.get() != null) {
                mLayoutContainerRef.get().updateMode(talvarioClickData.getModel());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only the view itself and its direct children are checked, and the first matching child wins.
     * Deeper descendants are not searched, and an empty group or any other view gives null.
     */
    public DesignerStateView getStateView(View view) {
        if (view instanceof View && view instanceof DesignerStateView) {
            return (DesignerStateView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() == 0) {
                return null;
            }
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof DesignerStateView) {
                    return (DesignerStateView) viewGroup.getChildAt(i);
                }
            }
        }
        return null;
    }

}
