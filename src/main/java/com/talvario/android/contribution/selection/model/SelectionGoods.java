/*
 * Holds one product as a serializable bean of plain string fields, plus a nested holder for a
 * custom short title, short tag and picture. The outer anchor getters and setters forward to that
 * holder, so those values can be read or written through either object. Replacing the holder
 * through setCustomAnchorProp swaps all three values at once. toString prints every field except
 * cid and imageList.
 */
package com.talvario.android.contribution.selection.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class SelectionGoods implements Serializable {

    /**
     * Starts as an empty holder and is marked non-null, so the forwarding getters and setters
     * dereference it without checks. Any replacement passed to setCustomAnchorProp is expected to
     * be non-null as well.
     */
    @NonNull
    private CustomAnchorProp customAnchorProp = new CustomAnchorProp();
    private String itemId;
    private String title;
    private String pictureUrl;
    private String shopId;
    private String shopName;
    /**
     * Kept as a string. SelectionGoodsDataSource rewrites actualPrice and actualCommissionFee from
     * a cent amount into a two-decimal string, for example "1999" becomes "19.99".
     */
    private String actualPrice;
    private String actualCommissionFee;
    private String commissionRate;
    private String cid;
    private List<String> imageList;

    public String getActualCommissionFee() {
        return actualCommissionFee;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    /**
     * Reads through the nested holder, so the result is whatever the current holder carries,
     * including one installed by setCustomAnchorProp.
     */
    public String getAnchorPic() {
        return customAnchorProp.getCustomPic();
    }

    public String getCid() {
        return cid;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    @NonNull
    public CustomAnchorProp getCustomAnchorProp() {
        return customAnchorProp;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShortTag() {
        return customAnchorProp.getShortTag();
    }

    public String getShortTitle() {
        return customAnchorProp.getShortTitle();
    }

    public String getTitle() {
        return title;
    }

    public void setActualCommissionFee(String actualCommissionFee) {
        this.actualCommissionFee = actualCommissionFee;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAnchorPic(String anchorPic) {
        customAnchorProp.setCustomPic(anchorPic);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    /**
     * Replaces the whole holder. Values set earlier through setAnchorPic, setShortTag or
     * setShortTitle are dropped along with the old holder.
     */
    public void setCustomAnchorProp(@NonNull CustomAnchorProp customAnchorProp) {
        this.customAnchorProp = customAnchorProp;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShortTag(String shortTag) {
        customAnchorProp.setShortTag(shortTag);
    }

    public void setShortTitle(String shortTitle) {
        customAnchorProp.setShortTitle(shortTitle);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString() {
        return "SelectionGoods{" +
                "itemId='" + itemId + '\'' +
                ", title='" + title + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", actualPrice='" + actualPrice + '\'' +
                ", actualCommissionFee='" + actualCommissionFee + '\'' +
                ", commissionRate='" + commissionRate + '\'' +
                ", customAnchorProp=" + customAnchorProp +
                '}';
    }

    /**
     * Serializable so that the outer bean, which holds an instance of it, can itself be
     * serialized.
     */
    public static class CustomAnchorProp implements Serializable {
        private String shortTitle;
        private String shortTag;
        private String customPic;

        public String getCustomPic() {
            return customPic;
        }

        public String getShortTag() {
            return shortTag;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        /**
         * True only when both the short title and the short tag are null or empty. customPic is
         * not checked, so a holder that has only a picture still reports its text as empty.
         */
        public boolean isTextInfoEmpty() {
            return TextUtils.isEmpty(shortTitle) && TextUtils.isEmpty(shortTag);
        }

        public void setCustomPic(String customPic) {
            this.customPic = customPic;
        }

        public void setShortTag(String shortTag) {
            this.shortTag = shortTag;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        @NonNull
        @Override
        public String toString() {
            return "CustomAnchorProp{" +
                    "shortTitle='" + shortTitle + '\'' +
                    ", shortTag='" + shortTag + '\'' +
                    ", customPic='" + customPic + '\'' +
                    '}';
        }
    }
}
