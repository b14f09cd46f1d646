/*
 * Handles a collect click in a rendered layout. Without a valid login session it only starts
 * login. Otherwise it finds the DesignerStateView on or directly under the clicked view,
 * configures it from the click arguments and toggles it with doClick. It then reads the new state
 * from StateHub under the "collect" scene, copies it into the clicked item's JSON, either the
 * sub-data object or the params "fields" object, and hands the model back to the container.
 */
package com.talvario.dxcext.event;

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

public class CollectionEvent implements GlobalClickListener {

    /**
     * Container of the latest click, held weakly so this listener does not keep the layout alive;
     * replaced on each onClick.
     */
    private WeakReference<TalvarioLayoutContainer> containerRef;

    @Override
    public void onClick(@NonNull TalvarioLayoutContainer container, @NonNull View v, @NonNull Object[] args, @Nullable TalvarioClickData data) {
        containerRef = new WeakReference<>(container);
        handleCollect(v,args,data);
    }
    /**
     * Returns the view itself if it is a DesignerStateView, otherwise the first direct child that
     * is one. Deeper descendants are not searched, and a plain View, a childless group or no match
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

    /**
     * Without a session, login is started and the click is dropped, so the user has to tap again
     * afterwards.
     */
    public void handleCollect(View v, Object[] stateView, TalvarioClickData data)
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

            // The first element of args is skipped and the rest are read by position: select key,
            // starting count, count key, sub-data key. For args [first, "sel", "12", "cnt",
            // "sub"], objs holds the last four.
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
                    // A missing or non-numeric count leaves -1, which means the view keeps its own
                    // count: "12" gives 12, "abc" stays -1.
                    stateCount = Integer.valueOf((String)objs.get(1));
                }catch (Exception ex)
                {

                }
            }
            String stateCountKey = objs.size()>=3?(String)objs.get(2):"";
            String subDataKey = objs.size()>=4?(String)objs.get(3):"";

            // Empty keys are not pushed, so the view keeps any key it already had.
            if(!TextUtils.isEmpty(select))
                findView.setSelectKey(select);
            if(!TextUtils.isEmpty(stateCountKey))
                findView.setStateCountKey(stateCountKey);
            if(data!=null)
            {
                // For an item inside a list, the view is pointed at the sub-data at data.position;
                // -1 marks a top-level item.
                if(data.data != null)
                {
                    findView.setSubDataIndex(data.position);
                    findView.setSubDataKey(subDataKey);
                }
                else
                {
                    findView.setSubDataIndex(-1);
                }
            }
            findView.setStateScene("collect");
            if(stateCount>=0)
            {
                findView.setStateCount(stateCount);
            }
            // doClick runs before the StateHub read, because the values read back are the ones it
            // produced for this scene and state id.
            findView.doClick();

            try {
                // Any failure here, such as no StateHub entry or no "fields" object, is swallowed,
                // leaving the view toggled but the model unchanged.
                JSONObject object = (JSONObject) StateHub.getInstance().getValue("collect",findView.getStateId());
                String newstateCount = object.getString("stateCount");
                String newselect = object.getString("select");
                if(data!=null)
                {
                    if(data.data != null)
                    {
                        if(data.data instanceof JSONObject) {
                            // The count is written only when a count key was given; select is
                            // always written.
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
        }
    }
}
