/*
 * Handles a like click. Without a valid session it only starts login. Otherwise it configures the
 * DesignerStateView on or directly under the clicked view from the arguments after index 0: select
 * key, starting count, count key, sub-data key and animation name. It toggles the view with
 * doClick, copies the new state from StateHub's "like" scene into the clicked item's JSON and
 * hands the model back to the container. When an animation name is given, the container's
 * animation manager then plays it over the activity window.
 */
package com.talvario.dxcext.event;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;
import com.talvario.designerdxc.core.view.DesignerStateView;
import com.talvario.designerlogin.DesignerLogin;
import com.taobao.android.statehub.StateHub;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LikeEvent implements GlobalClickListener {

    /**
     * Held weakly and replaced on each click. It is used for the model write-back and for the
     * animation.
     */
    private WeakReference<TalvarioLayoutContainer> containerRef;

    @Override
    public void onClick(@NonNull TalvarioLayoutContainer container, @NonNull View v, @NonNull Object[] args, @Nullable TalvarioClickData data) {
        containerRef = new WeakReference<>(container);
        handleLike(v,args,data);
    }

    /**
     * Matches only the view itself or its first direct DesignerStateView child; anything else
     * gives null.
     */
    public DesignerStateView findStateView(View parentView)
    {
        if(parentView instanceof View && parentView instanceof DesignerStateView)
        {
            return  (DesignerStateView)parentView;
        }
        else if(parentView instanceof ViewGroup){
            ViewGroup group = (ViewGroup)parentView;
            if(group.getChildCount()==0)
                return null;
            else{
                for (int i = 0; i < group.getChildCount(); i++) {
                    if(group.getChildAt(i) instanceof DesignerStateView) {
                        return (DesignerStateView)group.getChildAt(i);
                    }
                }
            }

        }
        return  null;
    }

    public void handleLike(View v, Object[] stateView,TalvarioClickData data)
    {
        if(!DesignerLogin.getInstance().isSessionValid())
        {
            //唤起登录
            DesignerLogin.getInstance().login(true);
        }else
        {
            DesignerStateView findView = findStateView(v);
            if(findView == null)
                return;

            // Index 0 of args is skipped. At least one further value, the select key, is required,
            // or the click is ignored.
            List<Object> objs = new ArrayList<>();
            for (int i = 1; i < stateView.length; i++) {
                objs.add(stateView[i]);
            }
            if(objs.size()<1)
                return;
            String select = objs.size()>=1?(String)objs.get(0):"";
            int stateCount = -1;
            if(objs.size()>=2)
            {
                try {
                    // A missing or non-numeric count stays -1, which leaves the view's own count
                    // untouched; "7" gives 7.
                    stateCount = Integer.valueOf((String)objs.get(1));
                }catch (Exception ex)
                {

                }
            }
            String stateCountKey = objs.size()>=3?(String)objs.get(2):"";
            String subDataKey = objs.size()>=4?(String)objs.get(3):"";
            // The fifth value names an animation; when it is empty, no animation is played.
            String anim  = objs.size()>=5?(String)objs.get(4):"";

            // Both keys are passed even when empty, unlike the collect handler, which skips empty
            // keys.
            findView.setSelectKey(select);
            findView.setStateCountKey(stateCountKey);
            if(data!=null)
            {
                if(data.data != null)
                {
                    // A list item points the view at its sub-data entry; -1 marks a top-level
                    // item.
                    findView.setSubDataIndex(data.position);
                    findView.setSubDataKey(subDataKey);
                }
                else
                {
                    findView.setSubDataIndex(-1);
                }
            }
            findView.setStateScene("like");
            if(stateCount >= 0)
            {
                findView.setStateCount(stateCount);
            }
            // The toggle must come before the StateHub read so that the read-back reflects this
            // click.
            findView.doClick();
            try {
                // Failures in the read-back or write-back are swallowed, and the animation step
                // below still runs.
                JSONObject object = (JSONObject) StateHub.getInstance().getValue("like",findView.getStateId());
                String newstateCount = object.getString("stateCount");
                String newselect = object.getString("select");
                if(data!=null)
                {
                    if(data.data != null)
                    {
                        if(data.data instanceof JSONObject) {
                            // The count is written only when a count key exists; select is always
                            // written.
                            if(!TextUtils.isEmpty(stateCountKey))
                                ((JSONObject) data.data).put(stateCountKey, newstateCount);
                            ((JSONObject) data.data).put(select, newselect);
                        }
                    }
                    else
                    {
                        if(!TextUtils.isEmpty(stateCountKey))
                            data.params.getJSONObject("fields").put(stateCountKey, newstateCount);
                        data.params.getJSONObject("fields").put(select, newselect);
                    }
                }
                if(containerRef != null && containerRef.get() != null)
                    containerRef.get().replaceModel(data.getModel());
            }catch (Exception ex)
            {

            }

            //动画
            if(containerRef != null && containerRef.get() != null && !TextUtils.isEmpty(anim))
            {
                // The container's context is cast to Activity, and its window's decor view hosts
                // the animation, with the state view as the target.
                containerRef.get().getAnimsManager().dispatchAnim(anim,(ViewGroup) ((Activity)containerRef.get().config.context).getWindow().getDecorView(),findView);
            }
        }
    }
}
