/*
 * Handles a click that recommends a single product. It records a tracking event and makes sure the
 * user is logged in and authorized. It then opens a SKU picker and, once a SKU is chosen, shows a
 * share sheet for the item. The arguments after the first are read by position: tracking JSON,
 * item id, picture URL, title. handleProductRecommendEvent dereferences the container reference,
 * so onClick must have set it first.
 */
package com.talvario.designerdxc.event;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;
import com.talvario.log.DesignerLog;
import com.talvario.sku.ISkuResultCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 单品推荐事件
 */
public class ProductRecommendEvent implements GlobalClickListener {

    /**
     * Held weakly so the listener does not keep the container alive; it is replaced on every
     * click.
     */
    private WeakReference<TalvarioLayoutContainer> mLayoutContainerRef;

    @Override
    public void onClick(@NonNull TalvarioLayoutContainer layoutContainer, @NonNull View widget, @NonNull Object[] args, @Nullable TalvarioClickData clickData) {
        mLayoutContainerRef = new WeakReference<>(layoutContainer);
        handleProductRecommendEvent(widget, args, clickData);
    }

    public void handleProductRecommendEvent(View widget, Object[] args, TalvarioClickData clickData) {

        List<Object> objectList = new ArrayList<>();
        // args[0] is skipped; for example, args of length 1 give an empty list and the click is
        // ignored.
        for (int index = 1; index < args.length; index++) {
            objectList.add(args[index]);
        }

        if (objectList.size() < 1) {
            return;
        }

        if (objectList.size() >= 1) {
            try {
                // A failed cast or a cleared container throws inside this try and is swallowed, so
                // tracking never blocks the rest of the flow.
                JSONObject ut = (JSONObject) objectList.get(0);
                if (ut != null) {
                    TalvarioDxc.getInstance().getUserTrackAdapter().clickTrack(mLayoutContainerRef.get().containerConfing.utPageName, ut);
                }
            } catch (Exception e) {

            }
        }

        if (!TalvarioDxc.getInstance().getLoginAdapter().isTaoLogin()) {
            // This click ends after starting login; the recommendation only runs on a later click
            // once the user is logged in.
            TalvarioDxc.getInstance().getLoginAdapter().taoLogin(mLayoutContainerRef.get().containerConfing.mContext);
        } else {
            // 拥有有效的隐私权限
            if (TalvarioDxc.getInstance().getLoginAdapter().hasAuth()) {
                // Missing trailing arguments become empty strings, and a non-String value makes
                // the cast throw.
                String itemId = "";
                if (objectList.size() >= 2) {
                    itemId = (String) objectList.get(1);
                }
                String picUrl = "";
                if (objectList.size() >= 3) {
                    picUrl = (String) objectList.get(2);
                }
                String title = "";
                if (objectList.size() >= 4) {
                    title = (String) objectList.get(3);
                }

                //发起推单品请求
                if (mLayoutContainerRef != null && mLayoutContainerRef.get() != null) {

                    DesignerLog.infoWithTag("recommend", "singleRecommend", "start singleRecommend.......");
                    // These copies exist because the callback can only capture effectively final
                    // locals, and itemId, picUrl and title are reassigned above.
                    String finalItemId = itemId;
                    String finalTitle = title;
                    String finalPicUrl = picUrl;

                    TalvarioDxc.getInstance().getBizAdapter().showSku(mLayoutContainerRef.get().containerConfing.mContext,
                            "item_single_recommend", itemId, "", new ISkuResultCallback() {
                                @Override
                                public void skuResultCallback(com.alibaba.fastjson.JSONObject jsonObject) {
                                    try {

                                        DesignerLog.infoWithTag("recommend", "singleRecommend", "sku selected  Success ");
                                        // Long.valueOf throws on an empty or non-numeric item id.
                                        // The catch logs that, so no share sheet is shown.
                                        TalvarioDxc.getInstance().getBizAdapter().showSingleShare(mLayoutContainerRef.get().containerConfing.mContext, Long.valueOf(finalItemId), finalTitle, finalPicUrl, jsonObject);
                                    } catch (Exception e) {
                                        DesignerLog.infoWithTag("recommend", "singleRecommend", "showSingleShare failed: " + e);
                                    }
                                }
                            });
                }

            } else {
                // Without authorization, only the authorization flow is started and this click
                // ends.
                TalvarioDxc.getInstance().getLoginAdapter().onAuth();
            }
        }

    }

}
