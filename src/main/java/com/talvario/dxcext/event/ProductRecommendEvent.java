/*
 * Handles a product recommend click. It sends a page track event with the JSON in the first
 * argument after index 0 and reads commissionSource from the model fields, defaulting to 1. It
 * then runs recommendSingle after an authorization step from UserOpManager: runAfterAllAuth when
 * the source is 3, runAfterAuth otherwise. recommendSingle asks SkuHelper for a SKU choice on the
 * item and opens the single-item operation panel with the result. The weakly held container
 * supplies the page name and context.
 */
package com.talvario.dxcext.event;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.sku.SkuHelper;
import com.talvario.android.designerbusiness.sku.SkuResultCallback;
import com.talvario.android.designerbusiness.user.UserCallback;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;
import com.talvario.log.DesignerLog;
import com.talvario.panel.share.ItemInfoBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProductRecommendEvent implements GlobalClickListener {

    /**
     * Replaced on each click. If the container has been collected by the time authorization
     * finishes, recommendSingle stops early.
     */
    private WeakReference<TalvarioLayoutContainer> containerRef;

    @Override
    public void onClick(@NonNull TalvarioLayoutContainer container, @NonNull View v, @NonNull Object[] args, @Nullable TalvarioClickData data) {
        containerRef = new WeakReference<>(container);
        handleRecommend(v,args,data);
    }

    /**
     * Reads objs[1..3] as itemId, contentId and contentIds, each defaulting to ""; objs[0] is the
     * track bean consumed in handleRecommend.
     */
    public void recommendSingle(List<Object> objs)
    {
        String itemId = objs.size()>=2?(String)objs.get(1):"";
        String contentId= objs.size()>=3?(String)objs.get(2):"";
        String contentIds = objs.size()>=4?(String)objs.get(3):"";
        if(containerRef==null||containerRef.get()==null)
            return;
        DesignerLog.infoWithTag("recommend","singleRecommend","start singleRecommend.......");
        // The SKU request uses the "item_single_recommend" scene, and its callback runs with
        // whatever the selection produced.
        SkuHelper.getInstance().requestSku(containerRef.get().config.context, "item_single_recommend", itemId, "", new SkuResultCallback() {
            @Override
            public void onSkuResult(JSONObject object) {
                try {
                    DesignerLog.infoWithTag("recommend","singleRecommend","sku selected  Success ");
                    List<ItemInfoBean> lists = null;
                    // A null result still opens the panel, but with a null list instead of a
                    // one-entry list.
                    if (object != null) {
                        lists = new ArrayList<>();
                        ItemInfoBean bean = new ItemInfoBean();
                        // Each field is copied only when it is a non-empty string; a parse failure
                        // goes to the catch, and no panel is shown. A skuCount of "2" gives count
                        // 2.
                        if(!TextUtils.isEmpty(object.getString("skuId"))) {
                            bean.skuId = Long.parseLong(object.getString("skuId"));
                        }
                        if(!TextUtils.isEmpty(object.getString("itemId"))) {
                            bean.itemId = Long.parseLong(object.getString("itemId"));
                        }
                        if(!TextUtils.isEmpty(object.getString("skuCount"))) {
                            bean.count = Integer.valueOf(object.getString("skuCount"));
                        }
                        if(!TextUtils.isEmpty(object.getString("price"))) {
                            bean.price = Integer.valueOf(object.getString("price"));
                        }
                        lists.add(bean);
                    }
                    // itemId is parsed here, so an empty or non-numeric itemId also ends in the
                    // catch without a panel.
                    OperationPanelManager.showSingleItemPanel(containerRef.get().config.context,Long.valueOf(itemId),contentIds,contentId,lists,null);
                } catch (Exception e) {
                    // Errors are logged and not rethrown, so a failed recommend leaves the screen
                    // unchanged.
                    DesignerLog.infoWithTag("recommend","singleRecommend","singleRecommend failed: " + e);

                }
            }
        });
    }

    public void handleRecommend(View v, Object[] stateView, TalvarioClickData data) {

        List<Object> objs = new ArrayList<>();
        for (int i = 1; i < stateView.length; i++) {
            objs.add(stateView[i]);
        }
        // With nothing after index 0 there is no track bean and no item, so the click is ignored.
        if(objs.isEmpty())
            return;
        if(objs.size()>=1)
        {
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

        // Stays 1 when there is no click data, no model, no fields or no "commissionSource" key.
        int commissionSource =1;
        if(data!=null&&null!=data.model && data.model.getFields()!=null){
            JSONObject jsonObject = data.model.getFields();
            if(jsonObject.containsKey("commissionSource"))
            {
                commissionSource = jsonObject.getInteger("commissionSource");
            }
        }
        // A source of 3 needs the broader runAfterAllAuth step; every other value uses
        // runAfterAuth, and both then call recommendSingle with the same arguments.
        if(commissionSource== 3){
            UserOpManager.getInstance().runAfterAllAuth(new UserCallback() {
                @Override
                public void onSuccess() {
                    recommendSingle(objs);

                }
            });
        }else{
            UserOpManager.getInstance().runAfterAuth(new UserCallback() {
                @Override
                public void onSuccess() {
                    recommendSingle(objs);

                }
            });
        }

    }
}
