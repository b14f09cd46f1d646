/*
 * Handles the newer collect click. It first sends a page track event from the JSON in the first
 * argument after index 0, then waits for UserOpManager to confirm a logged-in user before doing
 * the rest. In that callback, the following arguments (select key, count, count key, sub-data key)
 * configure the DesignerStateView on or directly under the clicked view. The view is toggled only
 * when the click's params carry a "fields" object. If the item is already selected in a tagged
 * "collect" scene, a confirmation dialog decides whether to toggle. No state is read back into the
 * model here.
 */
package com.talvario.dxcext.event;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.user.UserCallback;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;
import com.talvario.designerdxc.core.view.DesignerStateView;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewCollectionEvent implements GlobalClickListener {

    /**
     * Held weakly and replaced on each click; it supplies the page name for tracking.
     */
    private WeakReference<TalvarioLayoutContainer> containerRef;


    @Override
    public void onClick(@NonNull TalvarioLayoutContainer container, @NonNull View v, @NonNull Object[] args, @Nullable TalvarioClickData data) {
        containerRef = new WeakReference<>(container);
        handleNewCollect(v,args,data);
    }

    /**
     * Returns the view itself or its first direct DesignerStateView child, otherwise null.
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

    public void handleNewCollect(View v, Object[] stateView, TalvarioClickData clickData)
    {

        // Index 0 of args is skipped. objs[0] is the track bean, and the state parameters start at
        // objs[1], one place later than in the other handlers.
        List<Object> objs = new ArrayList<>();
        for (int i = 1; i < stateView.length; i++) {
            objs.add(stateView[i]);
        }
        if(objs.size()<1)
            return;
     if(objs.size()>=1)
     {
         // A first value that is not a JSONObject, or any other tracking failure, is swallowed, so
         // the login step still runs.
         try {
             JSONObject trackBean = (JSONObject)objs.get(0);
             if(trackBean!=null)
             {
                 TalvarioDxc.getInstance().getUserTrackAdapter().trackPage(containerRef.get().config.pageName,trackBean);
             }
         }catch (Exception ex)
         {
         }
     }
        // Everything below runs only once login succeeds. It uses the objs, v and clickData
        // captured from this click.
        UserOpManager.getInstance().runAfterLogin(new UserCallback() {
            @Override
            public void onSuccess() {
                String select = objs.size()>=2?(String)objs.get(1):"";
                int stateCount = -1;
                if(objs.size()>=3)
                {
                    try {
                        // A missing or non-numeric count stays -1, and the view's count is then
                        // left as is; "3" gives 3.
                        stateCount = Integer.valueOf((String)objs.get(2));
                    }catch (Exception ex)
                    {

                    }
                }
                String stateCountKey = objs.size()>=4?(String)objs.get(3):"";
                String subDataKey = objs.size()>=5?(String)objs.get(4):"";

                // The view is looked up after login, in the view tree as it is at that moment.
                DesignerStateView findView = findStateView(v);
                if(findView == null)
                    return;
                if(!TextUtils.isEmpty(select))
                    findView.setSelectKey(select);
                if(!TextUtils.isEmpty(stateCountKey))
                    findView.setStateCountKey(stateCountKey);
                if(clickData!=null)
                {
                    if(clickData.data != null)
                    {
                        findView.setSubDataIndex(clickData.position);
                        findView.setSubDataKey(subDataKey);
                    }
                    else
                    {
                        findView.setSubDataIndex(-1);
                    }
                }
                // With no params "fields" object, the view is configured but doClick is never
                // called.
                findView.setStateScene("newCollect");
                if(stateCount>=0)
                {
                    findView.setStateCount(stateCount);
                }
                if(clickData!=null&&clickData.params!=null&&clickData.params.containsKey("fields"))
                {
                    JSONObject fields = clickData.params.getJSONObject("fields");
                    // getBooleanValue treats a missing or false entry as false. For fields {sel:
                    // true, scene: "collect", hasTag: true}, the dialog path is taken.
                    if(fields.containsKey(select)&&fields.getBooleanValue(select))//当前已经是收藏状态，再次点击需要弹框
                    {
                        // Only this combination asks for confirmation; an already selected item
                        // without the tag is toggled at once.
                        if(fields.containsKey("scene")&&fields.getString("scene").equals("collect")&&fields.containsKey("hasTag")&&fields.getBooleanValue("hasTag")) {
                            DesignerDialogBuilder builder = new DesignerDialogBuilder();
                            builder.setTitle("确定要取消收藏么？商品取消收藏后会同步从所有专辑中移除。");
                            builder.setConfirmButton("取消收藏", new BaseDialogInterface() {
                                @Override
                                public void bindView(DialogFragment fragment, View dialogView) {
                                    // The dialog is dismissed first, then the toggle runs. The
                                    // cancel button only dismisses.
                                    fragment.dismissAllowingStateLoss();
                                    findView.doClick();
                                }
                            });
                            builder.setCancelButton("我再想想", new BaseDialogInterface() {
                                @Override
                                public void bindView(DialogFragment fragment, View dialogView) {
                                    fragment.dismissAllowingStateLoss();
                                }
                            });
                            DesignerDialogUtil.show(builder.build());
                        }else{
                            findView.doClick();
                        }
                    }else{
                        findView.doClick();
                    }
                }

            }
        });

    }
}
