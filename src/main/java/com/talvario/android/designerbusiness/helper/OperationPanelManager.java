/*
 * Static entry points that ask the panel component, over the CC bus, to show one of several
 * panels, with the Context attached to each call. showPanel passes its PanelBuilder as a parameter
 * without a key, while the other methods pack their arguments into a map under fixed keys. Every
 * method discards the call's result.
 */
package com.talvario.android.designerbusiness.helper;

import android.content.Context;

import com.billy.cc.core.component.CC;
import com.talvario.android.designerbusiness.share.ShareHistoryBean;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.share.ItemInfoBean;
import com.talvario.panel.share.TaoPasswordInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationPanelManager {

    /**
     * 弹出面板
     */
    public static void showPanel(Context context, PanelBuilder panelBuilder) {
        CC.obtainBuilder("panel").setActionName("showPanel").setParamWithNoKey(panelBuilder).setContext(context).build().call();
    }

    /**
     * 弹出分享记录面板
     */
    public static void showListItemPanel(Context context, ShareHistoryBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("data", bean);
        CC.obtainBuilder("panel").setActionName("showListItemPanel").setParams(map).setContext(context).build().call();
    }

    /**
     * 弹出店铺面板
     */
    public static void showShopPanel(Context context, long shopId) {
        Map<String, Object> map = new HashMap<>();
        // shopId is autoboxed to Long in the map, so the receiving side gets a Long object.
        map.put("shopId", shopId);
        CC.obtainBuilder("panel").setActionName("showShopPanel").setParams(map).setContext(context).build().call();
    }

    public static void showSingleItemPanel(Context context, long itemId, String title, String image,
                                           List<ItemInfoBean> itemInfoBeans, TaoPasswordInfo passwordInfo) {
        // HashMap accepts null values, so a null title, image, itemInfo or passwordInfo is
        // forwarded as null rather than left out.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("title", title);
        map.put("image", image);
        map.put("itemInfo", itemInfoBeans);
        map.put("passwordInfo", passwordInfo);
        CC.obtainBuilder("panel").setActionName("showSingleItemPanel").setParams(map).setContext(context).build().call();
    }
}
