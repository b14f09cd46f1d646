/*
 * Handles the newer collect click. objects[1] is tracking JSON and is sent as a click track before
 * anything else; login and auth are then required. The remaining parameters set up the
 * DesignerStateView found on the view or a direct child for the "newCollect" scene. The toggle
 * runs only when the click data's weakData holds "fields". Uncollecting a selected, tagged item
 * first shows a dialog, and only its confirm button performs the toggle later. No state is read
 * back from StateHub and the container is not refreshed here. The tracking page name, the login
 * context and the dialog context all come through the container reference set in onClick.
 */
package com.talvario.designerdxc.event;

import android.content.DialogInterface;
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
import com.talvario.utils.DialogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * New collect click. Parameters are shifted by one: objects[1] is tracking JSON, then select key,
 * count string, count key and sub-data key.
 */
public class NewCollectionEvent implements GlobalClickListener {
    /**
     * Set on every onClick. Tracking, login and the dialog all reach the container through it.
     */
    private WeakReference<TalvarioLayoutContainer> mLayoutContainerRef;

    @Override
    public void onClick(@NonNull TalvarioLayoutContainer talvarioLayoutContainer, @NonNull View view, @NonNull Object[] objects, @Nullable TalvarioClickData talvarioClickData) {
        mLayoutContainerRef = new WeakReference<>(talvarioLayoutContainer);
        handleCollectionEvent(view, objects, talvarioClickData);
    }

    public void handleCollectionEvent(View view, Object[] objects, TalvarioClickData talvarioClickData) {
        // objects[0] is skipped; with nothing after it the method returns before tracking or
        // login.
        List<Object> params = new ArrayList<>();
        for (int i = 1; i < objects.length; i++) {
            params.add(objects[i]);
        }
        if (params.size() < 1) {
            return;
        }
        // Tracking is sent before the login checks, so the click is counted even when login
        // interrupts it. A non-JSON first parameter is ignored.
        try {
            if (params.size() >= 1) {
                JSONObject jsonObject = (JSONObject) params.get(0);
                // A null first parameter skips tracking without stopping the rest of the click.
                if (jsonObject != null) {
                    TalvarioDxc.getInstance().getUserTrackAdapter().clickTrack(mLayoutContainerRef.get().containerConfing.utPageName, jsonObject);
                }
            }
        } catch (Exception e) {

        }


        // Needs both login and auth. Each missing step starts its own flow and drops the click.
        if (!TalvarioDxc.getInstance().getLoginAdapter().isTaoLogin()) {

            TalvarioDxc.getInstance().getLoginAdapter().taoLogin(mLayoutContainerRef.get().containerConfing.mContext);
            return;
        }
        if (!TalvarioDxc.getInstance().getLoginAdapter().hasAuth()) {
            TalvarioDxc.getInstance().getLoginAdapter().onAuth();
            return;
        }
        String selectKey = "";
        String stateCountKey = "";
        String subDataKeyStr = "";
        int stateCount = -1;
        // Each index is one higher than in CollectionEvent. Example: {x, track, "collected", "5",
        // "collectCount", "skuKey"} gives selectKey "collected", stateCount 5, stateCountKey
        // "collectCount" and subDataKeyStr "skuKey".
        if (params.size() >= 2) {
            selectKey = (String) params.get(1);
        }
        if (params.size() >= 3) {
            try {
                // A non-numeric count becomes -1, which leaves the view's count unchanged.
                stateCount = Integer.valueOf((String) params.get(2));
            } catch (Exception e) {
                stateCount = -1;
            }
        }
        if (params.size() >= 4) {
            stateCountKey = (String) params.get(3);
        }
        if (params.size() >= 5) {
            subDataKeyStr = (String) params.get(4);
        }
        // The lookup comes after tracking and the login checks, so a click with no state view is
        // still tracked and can still start login before it returns.
        DesignerStateView designerStateView = getStateView(view);
        if (designerStateView == null) {
            return;
        }
        // Empty keys leave the view's previously set select and count keys in place.
        if (!TextUtils.isEmpty(selectKey)) {
            designerStateView.setSelectKey(selectKey);
        }
        if (!TextUtils.isEmpty(stateCountKey)) {
            designerStateView.setStateCountKey(stateCountKey);
        }
        // Sub-data sets its index and key on the view. Otherwise the index is reset to -1, and
        // with null click data the index is left as it was.
        if (talvarioClickData != null) {
            if (talvarioClickData.subData != null) {
                designerStateView.setSubDataIndex(talvarioClickData.subDataIndex);
                designerStateView.setSubDataKey(subDataKeyStr);
            } else {
                designerStateView.setSubDataIndex(-1);
            }
        }
        designerStateView.setStateScene("newCollect");
        if (stateCount >= 0) {
            designerStateView.setStateCount(stateCount);
        }
        // Captured as final so the dialog's confirm listener can toggle this same view after the
        // method has returned.
        final DesignerStateView finalSubStateView = designerStateView;
        // The toggle happens only when click data is present and its weakData has "fields".
        if (talvarioClickData != null && talvarioClickData.weakData != null && talvarioClickData.weakData.containsKey("fields")) {
            JSONObject jsonObject = talvarioClickData.weakData.getJSONObject("fields");
            // A confirmation is shown only when the item is selected, its scene is "collect" and
            // hasTag is true, because uncollecting also removes it from every album.
            if (jsonObject.containsKey(selectKey) && jsonObject.getBooleanValue(selectKey)) {
                if (jsonObject.containsKey("scene") && jsonObject.getString("scene").equals("collect")) {
                    if (jsonObject.containsKey("hasTag") && jsonObject.getBooleanValue("hasTag")) {
                        DialogUtils.alert(mLayoutContainerRef.get().containerConfing.mContext, "确定要取消收藏么？商品取消收藏后会同步从所有专辑中移除。", "取消收藏",
                                "我再想想", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The confirm button toggles through the captured view;
                                        // the other button only closes the dialog.
                                        finalSubStateView.doClick();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        // Returning here defers the toggle to the confirm button, so doClick is
                        // not also run immediately below.
                        return;
                    }
                }
            }
            // Reached for an unselected item, a scene other than "collect" or no true hasTag, and
            // then it toggles at once without a dialog.
            designerStateView.doClick();
        }


    }

    /**
     * Returns the view itself when it is a DesignerStateView, otherwise the first direct child
     * that is one. Deeper descendants are not searched, and null means no match.
     */
    public DesignerStateView getStateView(View view) {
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
