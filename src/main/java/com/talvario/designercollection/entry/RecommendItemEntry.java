/*
 * Response data for one recommendation: its id, type, name, description and item total, the full
 * designer item list, and a lighter list of item and SKU pairs.
 */
package com.talvario.designercollection.entry;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class RecommendItemEntry implements IMTOPDataObject {
    public RecommendItem data;

    public static class RecommendItem implements IMTOPDataObject {

        public int itemTotal;
        public String type;
        public String id;
        public String name;
        public String desc;
        public List<DesignerItemEntry> itemList;
        public List<TransItems> transItems;

        /**
         * Each entry names one item by itemId and skuId together with an integer count.
         */
        public static class TransItems implements IMTOPDataObject {
            public String skuId;
            public String itemId;
            public int count;
        }
    }
}
