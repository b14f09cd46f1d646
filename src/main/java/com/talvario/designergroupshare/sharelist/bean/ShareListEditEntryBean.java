/*
 * Holds the edited share list's title, description, cover images and chosen items, and turns the
 * items into ItemInfoBean entries for the save request. The conversion parses string ids one item
 * at a time, so a bad entry is dropped without stopping the rest.
 */
package com.talvario.designergroupshare.sharelist.bean;

import android.text.TextUtils;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.panel.share.ItemInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareListEditEntryBean implements Serializable {
    public String shareTitle;
    public String shareDesc;
    public List<ImageCoverEntry> coverUrls;
    public List<DesignerItemEntry> shareItems;

    public List<ItemInfoBean> getShareListInfos() {
        List<ItemInfoBean> infos = new ArrayList<>();
        if (shareItems != null) {
            for (DesignerItemEntry entry: shareItems) {
                try {
                    ItemInfoBean info = new ItemInfoBean();
                    info.itemId = Long.parseLong(entry.itemId);
                    // skuId is filled only when a sku was selected; otherwise it keeps the bean's
                    // default.
                    if (!TextUtils.isEmpty(entry.selectedSkuId)) {
                        info.skuId = Long.parseLong(entry.selectedSkuId);
                    }
                    info.count = entry.skuCount;
                    info.price = entry.getSkuPrice();
                    infos.add(info);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return infos;
    }

    public static class ImageCoverEntry implements Serializable {
        public String coverSource;
        public String coverUrl;
    }
}
