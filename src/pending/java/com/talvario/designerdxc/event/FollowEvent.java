/*
 * Handles a follow click: it makes sure the user is logged in and authorized, finds the
 * DesignerFollowView on the clicked view, sets its follow key from the click arguments and toggles
 * it. It then sends a click track event with the container's page name. The container from onClick
 * is held weakly and must be set before handleFollowEvent runs.
 */
package com.talvario.designerdxc.event;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;
import com.talvario.designerdxc.widget.view.DesignerFollowView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FollowEvent implements GlobalClickListener {
    private WeakReference<TalvarioLayoutContainer> mLayoutContainerRef;
    @Override
    public void onClick(@NonNull TalvarioLayoutContainer talvarioLayoutContainer, @NonNull View view, @NonNull Object[] objects, @Nullable TalvarioClickData talvarioClickData) {
        mLayoutContainerRef = new WeakReference<>(talvarioLayoutContainer);
        handleFollowEvent(view, objects, talvarioClickData);
    }

    public void handleFollowEvent(View view, Object[] objects, TalvarioClickData talvarioClickData) {
        // Reads the container stored by onClick without a null check, so calling this method
        // without onClick first fails. A login or auth prompt ends the click without a toggle.
        if (!TalvarioDxc.getInstance().getLoginAdapter().isTaoLogin()) {
            TalvarioDxc.getInstance().getLoginAdapter().taoLogin(mLayoutContainerRef.get().containerConfing.mContext);
            return;
        }
        if (!TalvarioDxc.getInstance().getLoginAdapter().hasAuth()) {
            TalvarioDxc.getInstance().getLoginAdapter().onAuth();
            return;
        }

        DesignerFollowView designerFollowView = getFollowView(view);
        if (designerFollowView == null) {
            return;
        }
        // Argument 0 is skipped; argument 1 is the follow key and argument 2 the tracking
        // JSONObject. With fewer extra arguments the key stays empty and the track data null, and
        // both are still used below.
        List<Object> params = new ArrayList<>();
        for (int i = 1; i < objects.length; i++) {
            params.add(objects[i]);
        }
        String followKey = "";
        JSONObject followTrackData = null;
        if (!params.isEmpty()) {
            followKey = (String) params.get(0);
        }
        if (params.size() > 1) {
            followTrackData = (JSONObject) params.get(1);
        }
        designerFollowView.setFollowKey(followKey);
        designerFollowView.changeFollow();
        TalvarioDxc.getInstance().getUserTrackAdapter().clickTrack(mLayoutContainerRef.get().containerConfing.utPageName,followTrackData);
    }

    /**
     * Checks the view, then only its direct children, and returns the first match or null.
     */
    public DesignerFollowView getFollowView(View view) {
        if (view instanceof DesignerFollowView) {
            return (DesignerFollowView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() != 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i) instanceof DesignerFollowView) {
                        return (DesignerFollowView) viewGroup.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

}
