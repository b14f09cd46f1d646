/*
 * Handles a follow click. If trusted login is not enabled, it starts the login-and-trust flow and
 * stops. Otherwise it finds the DesignerCustomeFollowView on or directly under the clicked view,
 * sets its follow key from the first argument after index 0 and toggles it with changeFollow. It
 * then sends a page track event with the optional JSON from the second argument, using the page
 * name from the weakly held container.
 */
package com.talvario.dxcext.event;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.widget.DesignerCustomeFollowView;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;
import com.talvario.designerlogin.DesignerLogin;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FollowEvent implements GlobalClickListener {
    private WeakReference<TalvarioLayoutContainer> containerRef;

    @Override
    public void onClick(@NonNull TalvarioLayoutContainer container, @NonNull View v, @NonNull Object[] args, @Nullable TalvarioClickData data) {
        containerRef = new WeakReference<>(container);
        handleFollow(v,args,data);
    }

    /**
     * Checks the view itself, then only its direct children, and returns the first match or null.
     */
    public DesignerCustomeFollowView findFollowView(View parentView)
    {
        if(parentView instanceof  DesignerCustomeFollowView)
        {
            return  (DesignerCustomeFollowView)parentView;
        }
        else if(parentView instanceof ViewGroup){
            ViewGroup group = (ViewGroup)parentView;
            if(group.getChildCount()==0)
                return null;
            else{
                for (int i = 0; i < group.getChildCount(); i++) {
                    if(group.getChildAt(i) instanceof DesignerCustomeFollowView) {
                        return (DesignerCustomeFollowView)group.getChildAt(i);
                    }
                }
            }

        }
        return  null;
    }

    public void handleFollow(View v,Object[] stateView,TalvarioClickData clickData)
    {
        if(!DesignerLogin.getInstance().isTrustLoginEnabled())
        {
            DesignerLogin.getInstance().loginAndTrust();
        }else
        {
            DesignerCustomeFollowView findView = findFollowView(v);
            if(findView == null)
                return;
            // Index 0 of args is skipped. The remaining values are [followKey, trackBean], both
            // optional: followKey defaults to "" and trackBean to null.
            List<Object> objs = new ArrayList<>();
            for (int i = 1; i < stateView.length; i++) {
                objs.add(stateView[i]);
            }
            String followKey = "";
            JSONObject trackBean = null;
            if(!objs.isEmpty()) {
                followKey = (String) objs.get(0);
            }
            if(objs.size()>1)
            {
                trackBean  = (JSONObject)objs.get(1);
            }
            // The key is set before changeFollow so the toggle acts on this item.
            findView.setFollowKey(followKey);
            findView.changeFollow();
            // Tracking runs after the toggle, and it runs even when trackBean is null.
            TalvarioDxc.getInstance().getUserTrackAdapter().trackPage(containerRef.get().config.pageName,trackBean);
        }

    }
}
