/*
 * Holds one share history record with its items, counts and share link data. getShareItemInfos
 * turns its per-item link entries into ItemInfoBean objects by pairing them with itemList.
 */
package com.talvario.android.designerbusiness.share;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.panel.share.ItemInfoBean;
import com.talvario.panel.share.TaoPasswordInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 分享历史记录
 */
public class ShareHistoryBean implements IMTOPDataObject, Serializable {
    public long id;

    public int kind;

    public String desc;

    public List<String> coverUrls;

    public Long pvCount;

    public Long buyerCount;

    public int totalActualCommissionFee;

    public List<DesignerItemEntry> itemList;

    public String pictorialUrl;

    public String name;

    /**
     * 商品种类数
     */
    public int itemTotal;

    /**
     * 淘口令
     */
    public TaoPasswordInfo transResult;

    /**
     * 设计类型
     */
    public String type;

    /**
     * 每件商品的转链信息的列表
     */
    public List<TransItem> transItems;

    private List<Long> itemIdList;

    public List<ItemInfoBean> getShareItemInfos() {
        if (transItems == null) {
            // Null when transItems is null, unlike the empty list returned when every entry fails.
            return null;
        }
        List<ItemInfoBean> shareItemInfos = new ArrayList<>();
        // Pairs transItems with itemList by index: entry i takes its ids and count from transItems
        // and its price from itemList.
        for (int i = 0; i < transItems.size(); i++) {
            TransItem transItem = transItems.get(i);
            if (transItem != null) {
                ItemInfoBean itemInfoBean = null;
                // A non-numeric or null id, or an itemList that is null or shorter than
                // transItems, throws here, and that entry is logged and dropped. For example,
                // three transItems with two itemList entries give at most two results.
                try {
                    itemInfoBean = new ItemInfoBean();
                    itemInfoBean.itemId = Long.parseLong(transItem.itemId);
                    itemInfoBean.skuId = Long.parseLong(transItem.skuId);
                    itemInfoBean.count = transItem.count;
                    itemInfoBean.price = itemList.get(i).getSkuPrice();
                    shareItemInfos.add(itemInfoBean);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }

        return shareItemInfos;
    }


    /**
     * Link data for one item; the ids arrive as strings and getShareItemInfos parses them to long.
     */
    public final static class TransItem implements IMTOPDataObject {
        public String itemId;
        public String skuId;
        public int count;

    }

}
