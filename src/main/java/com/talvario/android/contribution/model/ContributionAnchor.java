/*
 * Holds one product anchor placed on an image: its position as percentages, the linked SKU and
 * contract, a custom cover and title, and a snapshot of the item. The nested snapshot class
 * converts between plain URL lists and CoverImage lists, and each conversion returns a new list
 * that is never null.
 */
package com.talvario.android.contribution.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ContributionAnchor implements IMTOPDataObject, Serializable {
    public String description;
    public String contractId;
    public long skuId;
    /**
     * The position is kept as a BigDecimal, so the stored percentage keeps its exact decimal value
     * instead of being rounded like a double.
     */
    public BigDecimal horizontalPos; //横坐标百分比
    public BigDecimal verticalPos; //纵坐标百分比
    public boolean reverse;

    public String id;//坑位id
    public String customItemCover; //商品图
    public String customItemTitle; //商品标题
    public AnchorItemSnapshot anchorItemSnapshot;

    public static class AnchorItemSnapshot implements IMTOPDataObject, Serializable {
        public String snapshotItemStore; //商品品牌名字
        public List<CoverImage> snapshotItemImages; //商品图片
        public String snapshotAttributes;
        public String snapshotCommissionRate;
        public String snapshotItemId;
        public String snapshotItemPrice; //商品价格
        public String snapshotItemSkuId;
        public String snapshotItemTitle; //商品标题

        /**
         * Wraps each URL in a CoverImage that has only coverUrl set. A null input gives an empty
         * list, and a null entry becomes a CoverImage with a null URL.
         */
        public static List<CoverImage> fromImages(List<String> images) {
            List<CoverImage> coverImages = new ArrayList<>();
            if (null != images) {
                for (String image : images) {
                    coverImages.add(new CoverImage(image));
                }
            }
            return coverImages;
        }

        /**
         * Does the reverse of fromImages but keeps only coverUrl, so ratio, size and dimensions
         * are lost. A null list gives an empty list, but each element is dereferenced, so elements
         * must not be null.
         */
        public static List<String> getImages(List<CoverImage> itemImages) {
            List<String> images = new ArrayList<>();
            if (null != itemImages) {
                for (CoverImage itemImage : itemImages) {
                    images.add(itemImage.coverUrl);
                }
            }
            return images;
        }

    }
}
