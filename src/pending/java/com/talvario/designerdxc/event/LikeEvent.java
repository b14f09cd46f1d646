/*
 * Handles a like click: after a login check it finds the DesignerStateView on the clicked view or
 * one of its direct children. It reads up to five parameters after objects[0], sets up the view
 * for the "like" scene and toggles it with doClick. It then reads the resulting state from
 * StateHub under "like" and the view's state id, and copies the count and select values back into
 * the click data. Finally it asks the container to update its model and may run a named animation.
 * The refresh and the animation both use the container reference stored by onClick; if
 * handleLikeEvent is called directly without it, both are skipped.
 */
package com.talvario.designerdxc.event;

import android.app.Activity;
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

/**
 * Like click. The parameters match the collect click, plus objects[5] as an optional animation
 * key.
 */
public class LikeEvent implements GlobalClickListener {
    /**
     * Every read checks both the reference and its referent for null, so a container that has been
     * collected only skips the refresh and the animation.
     */
    private WeakReference<TalvarioLayoutContainer> mLayoutContainerRef;

    @Override
    public void onClick(@NonNull TalvarioLayoutContainer talvarioLayoutContainer, @NonNull View view, @NonNull Object[] objects, @Nullable TalvarioClickData talvarioClickData) {
        // Replaced on each click, so the refresh and the animation target the container that
        // dispatched this click.
        mLayoutContainerRef = new WeakReference<>(talvarioLayoutContainer);
        handleLikeEvent(view, objects, talvarioClickData);
    }

    public void handleLikeEvent(View view, Object[] objects, TalvarioClickData talvarioClickData) {
        // Without login the login flow starts and nothing on the view changes for this click.
        if (!TalvarioDxc.getInstance().getLoginAdapter().isLogin()) {
            TalvarioDxc.getInstance().getLoginAdapter().login();
            return;
        }
        DesignerStateView designerStateView = getStateView(view);
        if (designerStateView == null) {
            return;
        }
        // objects[0] is never read, so an array of length one gives an empty list and the method
        // returns. Example: {x, "liked", "12", "likeCount"} gives selectKey "liked", stateCount 12
        // and stateCountKey "likeCount", and leaves subDataKeyStr and animKey empty.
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
        String animKey = "";
        int stateCount = -1;
        if (params.size() >= 1) {
            selectKey = (String) params.get(0);
        }
        if (params.size() >= 2) {
            try {
                // A non-numeric count becomes -1, so the view's count is not overridden.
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
        if (params.size() >= 5) {
            animKey = (String) params.get(4);
        }
        // Both keys are set even when empty, which differs from the collect handlers.
        designerStateView.setSelectKey(selectKey);
        designerStateView.setStateCountKey(stateCountKey);
        // With sub-data, the view gets that entry's index and the sub-data key. Without it, the
        // index is reset to -1. With null click data neither is touched, so the view keeps
        // whatever index an earlier click set.
        if (talvarioClickData != null) {
            if (talvarioClickData.subData != null) {
                designerStateView.setSubDataIndex(talvarioClickData.subDataIndex);
                designerStateView.setSubDataKey(subDataKeyStr);
            } else {
                designerStateView.setSubDataIndex(-1);
            }
        }
        designerStateView.setStateScene("like");
        // Only a parsed count of zero or more overrides the view's count; a missing count stays at
        // -1 and is skipped.
        if (stateCount >= 0) {
            designerStateView.setStateCount(stateCount);
        }
        designerStateView.doClick();

        try {
            // Read after doClick so the copied values reflect the new like state. Any failure
            // skips the write-back and the refresh silently.
            JSONObject jsonObject = (JSONObject) StateHub.getInstance().getState("like", designerStateView.getStateId());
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
            if (mLayoutContainerRef != null && mLayoutContainerRef.get() != null) {
                mLayoutContainerRef.get().updateMode(talvarioClickData.getModel());
            }
        } catch (Exception e) {

        }
        // Runs even if the write-back above failed. The container context must be an Activity,
        // because the animation is drawn over its decor view.
        if (mLayoutContainerRef != null && mLayoutContainerRef.get() != null && !TextUtils.isEmpty(animKey)) {
            // The animation is keyed by animKey, added to the window's decor view and given the
            // state view as its target.
            mLayoutContainerRef.get().getAnimsManager().anim(animKey, (ViewGroup) ((Activity) mLayoutContainerRef.get().containerConfing.mContext).getWindow().getDecorView(), designerStateView);
        }

    }

    /**
     * Checks only the view and its direct children. Returns null when none match.
     */
    public DesignerStateView getStateView(View view) {
        // Starts as null, so a view that is neither a DesignerStateView nor a ViewGroup falls
        // through to a null result.
        DesignerStateView designerStateView = null;
        if (view instanceof View) {
            if (view instanceof DesignerStateView) {
                designerStateView = (DesignerStateView) view;
            } else if (view instanceof ViewGroup) {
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
        }
        return designerStateView;
    }
}
